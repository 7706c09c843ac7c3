// Adapter: the invented name context.Modifiers.create of `CoroutineContext.plus` (ThreadLocalValue 5).
package context

import kotlin.coroutines.CoroutineContext

object Modifiers {
    @JvmStatic
    fun create(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
