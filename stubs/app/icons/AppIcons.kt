// Adapter: the invented holder app.icons.AppIcons of material icons; `fieldIcon()` (a form field's undescribed icon,
// PanelActionFunction kind 26) taken as `Icons.Filled.ArrowDropDown`, the icon of a choice field.
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcons {
    /** `Icons.Filled.ArrowDropDown`. */
    fun fieldIcon(): ImageVector = Icons.Filled.ArrowDropDown
}
