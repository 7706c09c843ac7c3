// Adapter: R8's name d0.c_2 for foundation-layout's SpacerKt; `d` is `Spacer(modifier)`.
package d0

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
}
