/*
 * A two-argument callback whose kind chooses one of two actions. Kind 0 draws an InfoCard from the
 * stored title, subtitle and content. Any other kind records a picked ShoppingListItem and, when
 * it is selected, marks one state shown and collapses another.
 */
@file:Suppress("UNCHECKED_CAST")

package app.offers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda

class ToggleStateLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The stored layout is title, subtitle, content. The else branch casts these same slots back
     * as three MutableStates, so the two layouts must not be mixed.
     */
    constructor(title: String, subtitle: String, content: ComposableLambda, changed: Int) : this(0, title, subtitle, content)

    constructor(windowState: MutableState<Any?>, shown: MutableState<Any?>, expanded: MutableState<Any?>) : this(1, windowState, shown, expanded)

    override fun invoke(firstArg: Any?, secondArg: Any?): Any? {
        when (kind) {
            0 -> {
                val title = first as String
                val subtitle = second as String
                val content = third as ComposableLambda
                // secondArg is ignored in this branch, and changed from the constructor is not used.
                InfoCard(title, subtitle, content, firstArg as Composer, v0.b_2.y(439))
            }
            else -> {
                val windowState = first as MutableState<Any?>
                val shown = second as MutableState<Any?>
                val expanded = third as MutableState<Any?>
                // firstArg must be a ShoppingListItem and secondArg a Boolean, or these casts
                // throw ClassCastException.
                val item = firstArg as ShoppingListItem
                val selected = secondArg as Boolean
                // The item is stored even when selected is false. Only shown and expanded depend
                // on the flag, so false leaves both of them unchanged.
                windowState.value = item
                if (selected) {
                    shown.value = true
                    expanded.value = false
                }
            }
        }
        return Unit
    }
}
