/*
 * Serves as one callback type for many state slots: each instance pairs one MutableState with an
 * integer id. invoke either writes the incoming value into that state or, for an id outside 0–23,
 * registers a disposal that resets it to null.
 */
package app.offers

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class StateUpdateHandler(
    private val state: MutableState<Any?>,
    private val id: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Each id fixes the value's expected type: 0 and 1 take a Boolean, 12, 13, 15 and 16 a
        // Coupon, and 18 a List. Every other id up to 23 takes a String. A value of another type,
        // or null, makes the cast throw before the state changes.
        when (id) {
            1 -> { state.value = value as Boolean }
            10 -> { state.value = value as String }
            11 -> { state.value = value as String }
            12 -> { state.value = value as Coupon }
            13 -> { state.value = value as Coupon }
            15 -> { state.value = value as Coupon }
            16 -> { state.value = value as Coupon }
            17 -> { state.value = value as String }
            18 -> { state.value = value as List<*> }
            19 -> { state.value = value as String }
            2 -> { state.value = value as String }
            20 -> { state.value = value as String }
            21 -> { state.value = value as String }
            22 -> { state.value = value as String }
            23 -> { state.value = value as String }
            3 -> { state.value = value as String }
            4 -> { state.value = value as String }
            5 -> { state.value = value as String }
            6 -> { state.value = value as String }
            7 -> { state.value = value as String }
            8 -> { state.value = value as String }
            9 -> { state.value = value as String }
            0 -> { state.value = value as Boolean }
            14 -> { state.value = value as String }
            // DisposableEffect body: hands back the cleanup for the captured state
            else -> { return (value as DisposableEffectScope).onDispose { state.value = null } }
        }
        // Write branches return Unit; only the disposal branch returns the onDispose result.
        return Unit
        }
}

/** StateUpdateHandler under the name OffersScreenContent gives it: writes the search text (10) or the picked store (11). */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun StateChangeHandler(state: MutableState<*>, id: Int) = StateUpdateHandler(state as MutableState<Any?>, id)
