// Adapter: the code's name s0.i2_2 for material3's IconKt; `b` is `Icon(ImageVector, …)`, as app.material.IconButtonDefaults.
package s0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.material.IconButtonDefaults

object i2_2 {
    /** `Icon(imageVector, contentDescription, modifier, tint)` with the mask over those 4. */
    @JvmStatic
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        IconButtonDefaults.icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
}
