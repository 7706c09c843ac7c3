// Adapter: the code's name s0.o6_2 for material3's Typography, and the styles the code reads (`i` titleSmall, `l` bodySmall,
// `m` labelLarge, `o` labelSmall).
package s0

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias o6_2 = Typography

/** `bodySmall`. */
val Typography.l: TextStyle get() = bodySmall

/** `titleSmall`. */
val Typography.i: TextStyle get() = titleSmall

/** `labelLarge`. */
val Typography.m: TextStyle get() = labelLarge

/** `labelSmall`. */
val Typography.o: TextStyle get() = labelSmall
