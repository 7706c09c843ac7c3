// Adapter: the code's name app.core.c3_2 for foundation's `detectTapGestures$default` (BackgroundTaskCoroutine kind 6), its
// onTap given the boxed Offset (n1.b_2) the code's lambdas take.
package app.core

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

object c3_2 {
    @JvmStatic
    suspend fun d(scope: PointerInputScope, onTap: (Any?) -> Any?) = scope.detectTapGestures(onTap = { onTap(n1.b_2(it)) })
}
