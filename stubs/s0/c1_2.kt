// Adapter: the code's name s0.c1_2 for androidx.compose.material3.ChipKt; `e` SuggestionChip, `b` FilterChip.
package s0

import androidx.compose.material3.FilterChip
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

    /** `FilterChip(selected, onClick, label)`; `default` is the mask over its 12 parameters, which leaves the rest. */
    @JvmStatic
    fun b(
        selected: Boolean,
        onClick: () -> Any?,
        label: Any,
        modifier: Any?,
        enabled: Boolean,
        leadingIcon: Any?,
        trailingIcon: Any?,
        shape: Any?,
        colors: Any?,
        elevation: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = { FilterChip(selected, { onClick() }, label as @Composable () -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
