// Adapter: the code's name for RowScope; `a(m)` is `m.weight(1f)`.
package d0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

typealias l1_2 = RowScope

fun RowScope.a(modifier: Modifier): Modifier = with(this) { modifier.weight(1f) }
