// Stand-in: `suspend PressGestureScope.(Offset) -> Unit`, the press handler SuspendTask 5 (reached by no job) calls
// with the caller's continuation.
package functions

import kotlin.coroutines.Continuation

interface PressHandler {
    fun handle(scope: Any?, offset: Any?, completion: Continuation<*>): Any?
}
