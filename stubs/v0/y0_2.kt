// Adapter: the code's name for the runtime's MutableFloatState implementation; `new y0_2(0f)` = `mutableFloatStateOf(0f)`;
// `g()`/`h(f)` get and set `floatValue`.
package v0

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

class y0_2(value: Float) : MutableFloatState by mutableFloatStateOf(value) {
    fun g(): Float = floatValue

    fun h(value: Float) {
        floatValue = value
    }
}
