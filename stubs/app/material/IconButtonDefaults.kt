// Adapter: the invented holder app.material.IconButtonDefaults for material3's `Icon(ImageVector, …)`
// (`IconKt.Icon-ww6aTOc`). Kotlin, as the tint is an inline Color that Java cannot pass.
package app.material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object IconButtonDefaults {
    /**
     * `Icon(imageVector, contentDescription, modifier, tint)`; `default` is the mask over those 4 (bit 2 modifier,
     * bit 3 tint, whose default is `LocalContentColor.current`). The tint is a packed colour long.
     */
    @JvmStatic
    fun icon(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Icon(
                imageVector,
                contentDescription,
                if (default and 4 != 0) Modifier else modifier ?: Modifier,
                if (default and 8 != 0) LocalContentColor.current else Color(tint.toULong()),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
