// Adapter: the code's name for the state object that mutableStateOf returns, as Java fields hold it.
package v0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class c1_2<T>(value: T) : MutableState<T> by mutableStateOf(value)

/** The Java-style setter that Kotlin callers use on it. */
fun <T> c1_2<T>.setValue(value: T) {
    this.value = value
}
