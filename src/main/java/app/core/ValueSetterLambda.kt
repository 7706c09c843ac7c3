/*
 * Wraps a MutableState in four one-argument bodies picked by kind. Two of them treat the state's
 * value as a function and call it with the argument. The other two store the argument, or a copy
 * of it, into the state.
 */
package app.core

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalConfiguration
import kotlin.jvm.internal.Lambda

/**
 * Several one-argument lambda bodies on [state]; [kind] selects which body runs.
 */
class ValueSetterLambda(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) : Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Any Number is accepted, so an Int 2 reaches the stored function as 2.0f, and
                // that function's result is returned.
                val newFontScale = (p1 as Number).toFloat()
                val currentProvider = state.value
                @Suppress("UNCHECKED_CAST")
                (currentProvider as (Float) -> Float).invoke(newFontScale)
            }

            1 -> {
                val incoming = p1 as Configuration
                // A copy is stored, so later changes to the caller's Configuration don't show
                // through the state.
                val copy = Configuration(incoming)
                LocalConfiguration
                state.value = copy
                Unit
            }

            2 -> {
                // The offset is unwrapped and passed on in a new n1.b_2.
                val offset = (p1 as n1.b_2).a
                @Suppress("UNCHECKED_CAST")
                (state.value as (n1.b_2) -> Any?).invoke(n1.b_2(offset))
                Unit
            }

            else -> {
                val newCallback = p1 as o0.s_2
                state.value = newCallback
                Unit
            }
        }
    }
}
