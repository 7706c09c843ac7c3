// Adapters and stand-ins: kotlin's Result failure and `until`, and WorkManager's worker run (WorkerWrapper: its spec,
// context and task executor; awaiting the worker's future), as SuspendTask 10, 11, 17 and 28 use them.
package support

import android.content.Context
import app.panel.CoroutineLauncher
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object ResultUtils {
    @JvmStatic
    fun failure(error: Throwable): Any = results.Failure(error)

    @JvmStatic
    fun until(from: Int, to: Int): IntRange = from until to
}

/** The task executor's main-thread executor. */
class TaskRunner(@JvmField val mainExecutor: Executor)

/** A worker's run: its spec, context and task executor. */
class WorkerRunner(@JvmField val spec: specs.JobSpec, @JvmField val context: Context, @JvmField val taskRunner: TaskRunner)

object WorkerAwait {
    @JvmField
    val TAG = "WorkerWrapper"

    /** The worker's result once its future is done. */
    @JvmStatic
    fun await(future: ListenableFuture<*>, worker: Any?, completion: Continuation<*>): Any? =
        CoroutineLauncher.call(completion) {
            suspendCancellableCoroutine<Any?> { cont ->
                future.addListener({
                    try {
                        cont.resume(future.get())
                    } catch (e: java.util.concurrent.ExecutionException) {
                        cont.resumeWithException(e.cause ?: e)
                    }
                }, Runnable::run)
            }
        }
}
