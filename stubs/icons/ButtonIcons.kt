// Adapter: the invented holder icons.ButtonIcons; `trailingIcon()` is a trailing icon (no real member, names.md),
// taken as the chevron `Icons.Filled.ChevronRight`.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.ui.graphics.vector.ImageVector

object ButtonIcons {
    fun trailingIcon(): ImageVector = Icons.Filled.ChevronRight
}
