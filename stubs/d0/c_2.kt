// Adapter: the code's name d0.c_2 for foundation-layout's SpacerKt; `d` is `Spacer(modifier)`.
package d0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object c_2 {
    /** `Spacer(modifier)`. */
    @JvmStatic
    fun d(modifier: Modifier, composer: Composer) {
        val body: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** `FlowRow(modifier, horizontalArrangement, verticalArrangement, content = content)`; bit 1 of `default` leaves the modifier. */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    fun c(
        modifier: Modifier?,
        horizontal: Arrangement.Horizontal,
        vertical: Arrangement.Vertical,
        itemAlignment: Any?,
        maxItemsInEachRow: Int,
        maxLines: Int,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // This stub ignores itemAlignment, maxItemsInEachRow, maxLines and changed, so FlowRow
        // falls back to its own defaults for them, whereas the library's FlowRow call passes them
        // on.
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            FlowRow(if (default and 1 != 0) Modifier else modifier ?: Modifier, horizontal, vertical, content = content as @Composable FlowRowScope.() -> Unit)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
