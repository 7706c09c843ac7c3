// Adapter: the code's name s0.c6_2 for androidx.compose.material3.SurfaceKt.
package s0

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object c6_2 {
    /**
     * `Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)`, colors
     * as packed longs, elevations in dp; `default` is the mask of the defaulted parameters.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            val surfaceColor = if (default and 4 != 0) MaterialTheme.colorScheme.surface else Color(color.toULong())
            Surface(
                modifier = if (default and 1 != 0) Modifier else modifier ?: Modifier,
                shape = if (default and 2 != 0) RectangleShape else shape ?: RectangleShape,
                color = surfaceColor,
                contentColor = if (default and 8 != 0) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
                tonalElevation = if (default and 16 != 0) 0.dp else tonalElevation.dp,
                shadowElevation = if (default and 32 != 0) 0.dp else shadowElevation.dp,
                border = if (default and 64 != 0) null else border,
                content = content as @Composable () -> Unit,
            )
        }
        // This stub ignores the caller's changed flags and always passes 1. Material3's Surface
        // takes those flags to decide whether it may skip recomposition.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
