// Adapter: R8's static bucket o6.f_2; `c` is material-icons' `_schedule` cache of `Icons.Filled.Schedule`.
package o6

import androidx.compose.ui.graphics.vector.ImageVector

object f_2 {
    @JvmField
    var c: ImageVector? = null
}
