// Adapter: the code's static bucket v0.b_2 of the Compose runtime.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package v0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult

object b_2 {
    /** `mutableStateOf(value)`. */
    @JvmStatic
    fun <T> s(value: T): c1_2<T> = c1_2(value)

    /** `Updater.set(value, block)` on the node being emitted, its parameters in the code's order. */
    @JvmStatic
    fun <V> w(value: V, composer: Composer, block: (Any?, V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /** `currentCompositeKeyHash`. */
    @JvmStatic
    fun p(composer: Composer): Int = composer.compoundKeyHash

    /** `DisposableEffect(key, effect)`; the effect is handed the DisposableEffectScope and gives back its cleanup. */
    @JvmStatic
    fun d(key: Any?, effect: (Any?) -> Any?, composer: Composer) {
        val body: @Composable () -> Unit = { DisposableEffect(key) { effect(this) as DisposableEffectResult } }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** `updateChangedFlags(flags)`. */
    @JvmStatic
    fun y(flags: Int): Int = ChangedFlags.update(flags)
}
