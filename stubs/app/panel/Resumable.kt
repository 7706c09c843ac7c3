// Stand-in: kotlinx.coroutines' CancellableContinuationImpl (internal to its library), as SuspendTask 11
// (bringIntoView's queue, reached by no job) makes it by hand: resumed once, cancellable, its result read at once.
package app.panel

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class Resumable(private val mode: Int, private val delegate: Continuation<Any?>) : Continuation<Any?> {
    private var outcome: Result<Any?>? = null
    private var waiting = false
    private val handlers = ArrayList<(Throwable?) -> Any?>()

    override val context: CoroutineContext get() = delegate.context

    fun initCancellability() {}

    fun invokeOnCancellation(handler: (Throwable?) -> Any?) {
        handlers.add(handler)
    }

    fun cancel(cause: Throwable?): Boolean {
        if (outcome != null) return false
        handlers.forEach { it(cause) }
        resumeWith(Result.failure(cause ?: java.util.concurrent.CancellationException()))
        return true
    }

    @Synchronized
    override fun resumeWith(result: Result<Any?>) {
        if (outcome != null) return
        outcome = result
        if (waiting) delegate.resumeWith(result)
    }

    @Synchronized
    fun getResult(): Any? {
        val done = outcome ?: run {
            waiting = true
            return COROUTINE_SUSPENDED
        }
        return done.getOrThrow()
    }
}
