// Adapter: the code's static bucket pa.b_2, members from several libraries.
package pa

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    /** material-icons' `_settingsBrightness` cache of `Icons.Filled.SettingsBrightness`, which ThemeModeIcon fills. */
    @JvmField
    var c: ImageVector? = null

    /** `Icons.Filled.Lock`. */
    @JvmStatic
    fun s(): ImageVector = Icons.Filled.Lock
}
