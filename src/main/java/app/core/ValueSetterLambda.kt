package app.core

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import kotlin.jvm.internal.Lambda

/**
 * Several one-argument lambda bodies on [state]; [kind] selects which body runs.
 */
class ValueSetterLambda(@JvmField val state: v0.u0_2<Any?>, @JvmField val kind: Int) : Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Any Number is accepted and narrowed to Float.
                val newFontScale = (p1 as Number).toFloat()
                val currentProvider = state.value
                @Suppress("UNCHECKED_CAST")
                (currentProvider as (Float) -> Float).invoke(newFontScale)
            }

            1 -> {
                val newConfig1 = p1 as Configuration
                // Stores a copy, so later changes to the incoming Configuration do not reach the
                // state.
                val newConfig2 = Configuration(newConfig1)
                LocalConfiguration
                state.value = newConfig2
                Unit
            }

            2 -> {
                // The color is unwrapped and passed on in a new n1.b_2.
                val color = (p1 as n1.b_2).a
                @Suppress("UNCHECKED_CAST")
                (state.value as (n1.b_2) -> Any?).invoke(n1.b_2(color))
                Unit
            }

            else -> {
                // Kind 3 and any other value replace the stored callback.
                val trace = state
                val newCallback = p1 as o0.s_2
                trace.value = newCallback
                Unit
            }
        }
    }
}
