// Stand-ins: the library classes kept in app.core beside DispatchLambda (foundation's bringIntoView node, its
// requests and their queue, the scroll animation's state), as DispatchLambda 0 (reached by no job) reads them; the
// lazy list's nearest-range state and ComposerImpl's private fields that its kinds 1 and 9 (no caller) read.
package app.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import java.util.WeakHashMap
import kotlin.coroutines.Continuation

/** The scroll animation's state (UpdatableAnimationState): [e] the value still to scroll. */
class h3_2 {
    @JvmField
    var e: Float = 0f
}

/** A bringIntoView request: [a] its current bounds, [b] the caller waiting for it. */
class j(@JvmField val a: Function0<Any?>, @JvmField val b: Continuation<Unit>)

/** A vector of items (MutableVector): [a] the items, [c] how many; [k] removes one. */
class ItemVector(capacity: Int = 16) {
    @JvmField
    var a: Array<Any?> = arrayOfNulls(capacity)

    @JvmField
    var c: Int = 0

    fun k(index: Int): Any? {
        val item = a[index]
        System.arraycopy(a, index + 1, a, index, c - index - 1)
        a[--c] = null
        return item
    }
}

/** The requests waiting for the viewport (BringIntoViewRequestPriorityQueue): [a] the vector. */
class RequestPriorityQueue {
    @JvmField
    val a = ItemVector()
}

/**
 * A scrolling container's bringIntoView node (ContentInViewNode): [B] its requests, [F] the viewport's packed size,
 * [D] whether it follows the focused child.
 */
class o_2 {
    @JvmField
    val B = RequestPriorityQueue()

    @JvmField
    var F: Long = 0L

    @JvmField
    var D: Boolean = false

    /** Whether [bounds] lie inside a viewport of [size]. */
    fun J0(bounds: n1.c_2, size: Long): Boolean =
        bounds.left >= 0f && bounds.top >= 0f && bounds.right <= (size shr 32).toInt() && bounds.bottom <= (size and 0xffffffffL).toInt()

    /** The focused child's bounds; none here. */
    fun I0(): n1.c_2? = null

    companion object {
        /** How far the viewport still has to scroll for the requests; nothing here. */
        @JvmStatic
        fun H0(node: o_2, spec: androidx.compose.foundation.gestures.BringIntoViewSpec): Float = 0f
    }
}

/** The lazy list's scroll position (LazyListScrollPosition): [e] its nearest-range state. */
class ListScrollPosition(@JvmField val e: g0.v_2)

/** The state's scroll position: the range around its first visible item (30 items each way). */
val LazyListState.d: ListScrollPosition
    get() = ListScrollPosition(g0.v_2(ce.g_2(maxOf(0, firstVisibleItemIndex - 30), firstVisibleItemIndex + 30)))

/** ComposerImpl's change list writer (`L`): [b] the change list it writes to, [e] whether it starts a root. */
class ChangeListWriter {
    @JvmField
    var b: w0.a_2? = null

    @JvmField
    var e: Boolean = false
}

/** ComposerImpl's private fields, held here for each composer. */
class ComposerFields {
    val writer = ChangeListWriter()
    var reader: v0.u1_2? = null
    var nodeCountOverrides: Any? = null
    var providerUpdates: Any? = null
}

private val composerFields = WeakHashMap<Composer, ComposerFields>()

private val Composer.fields: ComposerFields get() = synchronized(composerFields) { composerFields.getOrPut(this) { ComposerFields() } }

val Composer.L: ChangeListWriter get() = fields.writer

var Composer.F: v0.u1_2?
    get() = fields.reader
    set(value) {
        fields.reader = value
    }

var Composer.n: Any?
    get() = fields.nodeCountOverrides
    set(value) {
        fields.nodeCountOverrides = value
    }

var Composer.u_3: Any?
    get() = fields.providerUpdates
    set(value) {
        fields.providerUpdates = value
    }

/** WorkManager's shared network callback: [b] its lock, [c] its requests. */
val constraints.SharedNetworkCallback.Companion.b: Any get() = constraints.SharedNetworkCallback.lock

val constraints.SharedNetworkCallback.Companion.c: MutableMap<android.net.NetworkRequest, Function1<Any?, Any?>>
    get() = constraints.SharedNetworkCallback.requests

/** The rectangle moved by a packed offset (Rect.translate). */
fun androidx.compose.ui.geometry.Rect.h(offset: Long): androidx.compose.ui.geometry.Rect =
    translate(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt()))

/** The pooling-container listeners of [view]; `a` the list. */
class PoolingListeners {
    @JvmField
    val a = ArrayList<androidx.customview.poolingcontainer.PoolingContainerListener>()
}

private val poolingListeners = WeakHashMap<android.view.View, PoolingListeners>()

/** yd.a_2's `z`: the holder of a view's pooling-container listeners. */
fun yd.a_2.z(view: android.view.View): PoolingListeners = synchronized(poolingListeners) { poolingListeners.getOrPut(view) { PoolingListeners() } }
