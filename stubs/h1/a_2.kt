// Adapter: the code's name h1.a_2 for androidx.compose.ui.ComposedModifierKt.
package h1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

object a_2 {
    /** `Modifier.composed(factory)`. */
    @JvmStatic
    fun a(modifier: Modifier, factory: Any): Modifier {
        @Suppress("UNCHECKED_CAST")
        return modifier.composed(factory = factory as @androidx.compose.runtime.Composable Modifier.() -> Modifier)
    }

    /** `composer.materialize(modifier)`, its parameters in the code's order. */
    @JvmStatic
    fun c(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
}
