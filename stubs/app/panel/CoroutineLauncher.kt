// Adapter: the code's static buckets of kotlinx.coroutines (delay, coroutineScope, withContext, launch, cancel,
// newCoroutineContext, Executor.asCoroutineDispatcher, Dispatchers.Default) in the form SuspendTask calls them:
// with the calling coroutine's continuation passed by hand, as the JVM form of a suspend call takes it.
package app.panel

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

object CoroutineDispatchers {
    @JvmField
    val defaultDispatcher = Dispatchers.Default
}

@Suppress("UNCHECKED_CAST")
object CoroutineLauncher {
    /** Runs [block] as a suspend call of the coroutine whose continuation is [completion]. */
    @JvmStatic
    fun <T> call(completion: Continuation<*>, block: suspend () -> T): Any? =
        block.startCoroutineUninterceptedOrReturn(completion as Continuation<T>)

    @JvmStatic
    fun delay(millis: Long, completion: Continuation<*>): Any? = call(completion) { kotlinx.coroutines.delay(millis) }

    @JvmStatic
    fun coroutineScope(block: Any, completion: Continuation<*>): Any? =
        call(completion) { kotlinx.coroutines.coroutineScope { (block as suspend (Any?) -> Any?)(this) } }

    @JvmStatic
    fun withContext(context: CoroutineContext, block: Any, completion: Continuation<*>): Any? =
        call(completion) { kotlinx.coroutines.withContext(context) { (block as suspend (Any?) -> Any?)(this) } }

    @JvmStatic
    fun asDispatcher(executor: Executor) = executor.asCoroutineDispatcher()

    /** `launch(scope, context, start, block)`; the context and start left at their defaults (mask 3). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun newContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext = scope.newCoroutineContext(context)
}
