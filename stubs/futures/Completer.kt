// Stand-in: androidx.concurrent's CallbackToFutureAdapter.Completer (its fields private to the library), as
// SuspendTask 8 (reached by no job) completes it: a value, an exception, or cancelled.
package futures

import java.util.concurrent.CompletableFuture

class Completer(@JvmField var future: CompleterFuture?) {
    @JvmField
    var key: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var cancelled = false

    fun set(value: Any?): Boolean = future?.inner?.complete(value) ?: false

    fun setException(error: Throwable): Boolean = future?.inner?.completeExceptionally(error) ?: false
}

/** The future a completer completes. */
class CompleterFuture(@JvmField val inner: CompletableFuture<Any?>)
