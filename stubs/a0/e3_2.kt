// Adapter: the code's name for the gesture lambda of detectTransformGestures, holding its `onGesture`.
package a0

import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation

class e3_2(onGesture: Any, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) {
    @Suppress("UNCHECKED_CAST")
    val onGesture = onGesture as (Offset, Offset, Float, Float) -> Unit
}
