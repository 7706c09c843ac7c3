// Stand-ins: the library classes kept in app.core beside SuspendTask (foundation's scrolling and drag
// internals, bringIntoView's request, WorkManager's network-constraint and foreground steps, the lifecycle launch),
// which the kinds no job reaches take or make. Each holds what SuspendTask reads from it; the extensions are the
// explicit-continuation call forms SuspendTask uses on the app's and the library's classes.
@file:Suppress("UNCHECKED_CAST")

package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import app.offers.AccountApiClient
import app.offers.AccountRepository
import app.offers.ChatGptSession
import app.offers.CouponDao
import app.panel.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.panel.Resumable
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import relocation.BoundsProvider

/** The scrollable state a scroll runs in (DefaultScrollableState): its in-progress flag and its scroll scope. */
class GestureSession(@JvmField val active: androidx.compose.runtime.MutableState<Any?>, @JvmField val driver: Any?, @JvmField val config: Any?)

/** The scope a scroll block runs in (ScrollScope). */
interface GestureScope

/** The scope a press gesture block runs in (PressGestureScopeImpl). */
interface TapScope

/** The drag target of a draggable node (DraggableNode). */
interface DragTarget

/** The nested-scroll scope of a scroll (NestedScrollScope). */
interface DragHandle

/** The scrolling logic of a scrollable node: the scroll scope it was last given and its nested-scroll scope. */
class DragNode(@JvmField val handle: DragHandle?) {
    @JvmField
    var scope: GestureScope? = null
}

/** A drag or scroll block taking its scope and the caller's continuation. */
typealias ScopedAction = Function2<Any?, Any?, Any?>

/**
 * the code's merged small lambdas: kind 0 takes a cancelled bringIntoView request out of its queue; kinds 1 and 2 are the
 * scopes a drag block is handed (scope and target, handle and node); kind 21 hands a network constraint's result to
 * the producer of its flow.
 */
class BoundAction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (first as relocation.RequestQueue).requests.remove(second)
            21 -> (second as channels.ProducerScope).channel.trySend(p1)
        }
        return Unit
    }
}

/** A bringIntoView request: where the target is, and the caller waiting for it. */
class BringRequest(@JvmField val provider: BoundsProvider, @JvmField val continuation: Resumable)

/**
 * Blocks launched by SuspendTask's kinds: 19 waits for a network constraint's answer (its timeout), 21 runs a channel
 * flow's source block in the producer's scope.
 */
class LaunchedBlock(@JvmField val first: Any?, @JvmField val second: Any?, completion: Continuation<*>?, @JvmField val kind: Int) :
    suspend (Any?) -> Any? {
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(first, null, completion, kind)

    override suspend fun invoke(p1: Any?): Any? {
        if (kind == 21) return (first as flowinternal.ChannelFlowSource).block(p1)
        return Unit
    }
}

/** Runs a repeatOnLifecycle block in [scope] while [lifecycle] is not destroyed. */
class LifecycleLaunchTask(
    @JvmField val lifecycle: Lifecycle,
    @JvmField val scope: CoroutineScope,
    @JvmField val callback: Any?,
    completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return Unit
        return (callback as suspend (Any?) -> Any?)(scope)
    }
}

/** The foreground step of expedited work below API 31 (WorkForegroundRunnable); nothing to show here. */
class SuspendStep(
    @JvmField val worker: Any?,
    @JvmField val spec: Any?,
    @JvmField val updater: Any?,
    @JvmField val context: Context?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? = Unit
}

/** The network callback's unregistering, as SuspendTask names it: DispatchLambda's kinds 6 (the shared callback's request) and 5. */
typealias Unregister = app.core.DispatchLambda

/** Closes a channel, with [cause] when one is given. */
fun Channel<Any?>.closeWith(flag: Boolean, cause: Throwable?): Boolean = close(cause)

/** The metadata read under [name] for [owner], with the caller's continuation. */
fun CouponDao.get(owner: String, name: String, completion: Continuation<*>): Any? =
    CoroutineLauncher.call(completion) { readMeta(owner, name) }

/** A metadata document (`favorites`, ...) as JSON, with the caller's continuation. */
fun AccountApiClient.loadDocument(name: String, completion: Continuation<*>): Any? =
    CoroutineLauncher.call(completion) { loadJson(name) }

/** The connected Gmail accounts' statuses (AccountRepository.loadList), with the caller's continuation. */
fun AccountRepository.fetchList(completion: Continuation<*>): Any? = CoroutineLauncher.call(completion) { loadList() }

/** The number of queued emails, with the caller's continuation. */
fun ChatGptSession.fetchCount(completion: Continuation<*>): Any? = CoroutineLauncher.call(completion) { countQueued() }

/** Sets an int state. */
fun androidx.compose.runtime.MutableIntState.setInt(value: Int) {
    intValue = value
}

/** The Java-style getter and setter Kotlin callers use on a state. */
fun <T> androidx.compose.runtime.MutableState<T>.getValue(): T = value

fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) {
    this.value = value
}

/** The owner whose data the repository reads now. */
fun AccountApiClient.store(): String = owner

/** `Job.join()` with the caller's continuation. */
fun kotlinx.coroutines.Job.join(completion: Continuation<*>): Any? = CoroutineLauncher.call(completion) { join() }
