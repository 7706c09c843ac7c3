// Adapter: R8's static bucket nc.c_2.
package nc

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.Icons

object c_2 {
    /** `Image(bitmap, contentDescription, modifier)`. */
    @JvmStatic
    fun c(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Image(bitmap, contentDescription, modifier) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** The website icon, `Icons.Filled.Language`. */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.Language
}
