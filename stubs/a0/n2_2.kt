// Adapter: the code's static bucket holding `awaitEachGesture` (`d`), here run with detectTransformGestures' gesture lambda.
package a0

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputScope

object n2_2 {
    @JvmStatic
    suspend fun d(scope: PointerInputScope, block: e3_2) = scope.detectTransformGestures(onGesture = block.onGesture)
}
