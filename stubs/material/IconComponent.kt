// Adapter: the invented holder material.IconComponent of material3's Icon (names.md).
package material

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

object IconComponent {
    @Composable
    fun Icon(imageVector: ImageVector, contentDescription: String?) = androidx.compose.material3.Icon(imageVector, contentDescription)
}
