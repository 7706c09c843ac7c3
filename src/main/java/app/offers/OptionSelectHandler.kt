package app.offers

import androidx.compose.runtime.MutableState

/** Selects [option]: writes it into [state] (an area of the navigation bar, kind 0; a filter chip, kind 1). */
class OptionSelectHandler(private val option: String, private val state: MutableState<*>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = option
    }
}
