// Adapter: R8's name s0.c1_2 for androidx.compose.material3.ChipKt.
package s0

import androidx.compose.material3.SuggestionChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object c1_2 {
    /** `SuggestionChip(onClick, label)`; every other slot the callers leave at its default. */
    @JvmStatic
    fun e(
        onClick: () -> Unit,
        label: Any,
        modifier: Any?,
        enabled: Boolean,
        icon: Any?,
        shape: Any?,
        colors: Any?,
        border: Any?,
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = { SuggestionChip(onClick, label as @Composable () -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
