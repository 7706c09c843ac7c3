package app.offers

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * One handler serves many state setters, chosen by id. Each id casts to the type its state holds,
 * so a value of another type throws ClassCastException.
 */
internal class StateUpdateHandler(
    private val `$mutableState`: MutableState<Any?>,
    private val `$id`: Int,
) : Function1<Any?, Any?> {
    /**
     * Known ids return Unit after setting the state. Any other id expects a DisposableEffectScope
     * and returns its dispose result, which clears the state to null.
     */
    override fun invoke(value: Any?): Any? {
        when (`$id`) {
            1 -> { `$mutableState`.value = value as Boolean }
            10 -> { `$mutableState`.value = value as String }
            11 -> { `$mutableState`.value = value as String }
            12 -> { `$mutableState`.value = value as Coupon }
            13 -> { `$mutableState`.value = value as Coupon }
            15 -> { `$mutableState`.value = value as Coupon }
            16 -> { `$mutableState`.value = value as Coupon }
            17 -> { `$mutableState`.value = value as String }
            // The cast checks only that the value is a List, not the type of its elements.
            18 -> { `$mutableState`.value = value as List<*> }
            19 -> { `$mutableState`.value = value as String }
            2 -> { `$mutableState`.value = value as String }
            20 -> { `$mutableState`.value = value as String }
            21 -> { `$mutableState`.value = value as String }
            22 -> { `$mutableState`.value = value as String }
            23 -> { `$mutableState`.value = value as String }
            3 -> { `$mutableState`.value = value as String }
            4 -> { `$mutableState`.value = value as String }
            5 -> { `$mutableState`.value = value as String }
            6 -> { `$mutableState`.value = value as String }
            7 -> { `$mutableState`.value = value as String }
            8 -> { `$mutableState`.value = value as String }
            9 -> { `$mutableState`.value = value as String }
            0 -> { `$mutableState`.value = value as Boolean }
            14 -> { `$mutableState`.value = value as String }
            // DisposableEffect body: hands back the cleanup for the captured state
            else -> { return (value as DisposableEffectScope).onDispose { `$mutableState`.value = null } }
        }
        return Unit
        }
}

/** StateUpdateHandler under the name OffersScreenContent gives it: writes the search text (10) or the picked store (11). */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun StateChangeHandler(state: MutableState<*>, id: Int) = StateUpdateHandler(state as MutableState<Any?>, id)
