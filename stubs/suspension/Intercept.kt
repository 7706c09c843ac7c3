// Adapter: the code's name for kotlin.coroutines.intrinsics' `Continuation.intercepted()`.
package suspension

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

object Intercept {
    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()
}
