// Adapter: the invented name app.offers.Containers for foundation's Box; `container` is `Box(modifier) { content() }`.
package app.offers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Containers {
    /** `Box(modifier, content = content)`; bit 1 of `default` leaves the modifier. */
    @JvmStatic
    fun container(modifier: Modifier?, propagateMinConstraints: Boolean, contentAlignment: Any?, content: Any, composer: Composer, changed: Int, default: Int) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            Box(if (default and 1 != 0) Modifier else modifier ?: Modifier, propagateMinConstraints = propagateMinConstraints, content = content as @Composable BoxScope.() -> Unit)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
