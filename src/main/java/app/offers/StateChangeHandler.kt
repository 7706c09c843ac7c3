package app.offers

import androidx.compose.runtime.MutableState

/** Writes each new value into [state]: the search field's text (kind 10), the store picked in the store menu (kind 11). */
class StateChangeHandler(private val state: MutableState<*>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
    }
}
