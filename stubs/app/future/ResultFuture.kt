// Stand-in: Firebase's DelegatingScheduledFuture completer (DispatchRunnable's last kind, reached by no job).
package app.future

import java.util.concurrent.CompletableFuture

open class ResultFuture {
    @JvmField
    val future = CompletableFuture<Any?>()

    fun complete(value: Any?) = future.complete(value)

    fun fail(error: Throwable) = future.completeExceptionally(error)
}
