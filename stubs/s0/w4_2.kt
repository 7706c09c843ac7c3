// Adapter: the code's name s0.w4_2 for material3's ScaffoldKt; `a` is `Scaffold(…)` with its 10 parameters and the mask.
package s0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("UNCHECKED_CAST")
object w4_2 {
    /**
     * `Scaffold(modifier, topBar, bottomBar, …, content)`; the callers give the top bar, the bottom bar and the
     * content (bits 1, 2 and 9 of the mask clear), some also the snackbar host, the button and the colour (bits 3, 4
     * and 6); the rest keep Scaffold's defaults.
     */
    @JvmStatic
    fun a(
        modifier: Modifier?,
        topBar: Any?,
        bottomBar: Any?,
        snackbarHost: Any?,
        floatingActionButton: Any?,
        floatingActionButtonPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Scaffold(
                if (default and 1 != 0) Modifier else modifier ?: Modifier,
                topBar = if (default and 2 != 0) ({}) else unchecked(topBar!!),
                bottomBar = if (default and 4 != 0) ({}) else unchecked(bottomBar!!),
                snackbarHost = if (default and 8 != 0) ({}) else unchecked(snackbarHost!!),
                floatingActionButton = if (default and 16 != 0) ({}) else unchecked(floatingActionButton!!),
                containerColor = if (default and 64 != 0) MaterialTheme.colorScheme.background else Color(containerColor.toULong()),
                content = unchecked<@Composable (PaddingValues) -> Unit>(content),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** A ComposableLambda answers Kotlin's arity check of a cast as a two-argument function, so the cast is unchecked. */
    private fun <T> unchecked(value: Any): T = value as T
}
