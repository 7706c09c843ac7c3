// Adapter: R8's name s0.o6_2 for material3's Typography, and the style the code reads (`l` bodySmall).
package s0

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias o6_2 = Typography

/** `bodySmall`. */
val Typography.l: TextStyle get() = bodySmall
