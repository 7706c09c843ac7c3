// Adapter: the code's name for the runtime's MutableIntState implementation; `new z0_2(0)` = `mutableIntStateOf(0)`;
// `g()`/`h(i)` get and set `intValue`.
package v0

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

class z0_2(value: Int) : MutableIntState by mutableIntStateOf(value) {
    fun g(): Int = intValue

    fun h(value: Int) {
        intValue = value
    }
}
