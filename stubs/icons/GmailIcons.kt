// Adapter: the invented holder icons.GmailIcons of material icons; `pinIcon()` = `Icons.Filled.PushPin`.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.ui.graphics.vector.ImageVector

object GmailIcons {
    /** `Icons.Filled.PushPin`. */
    @JvmStatic
    fun pinIcon(): ImageVector = Icons.Filled.PushPin
}
