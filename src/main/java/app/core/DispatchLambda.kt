/*
 * Runs one of ten zero-argument bodies, picked by kind, on up to three captured values that invoke
 * casts to the types its branch needs. The branches handle pending bring-into-view requests, an
 * index range of a LazyListState, teardown of listeners and network callbacks, coroutine launches,
 * and a composer field swap that is undone on the way out. The branches share no state of their
 * own; each one works only on the objects it was built with.
 */
package app.core

import app.core.h3_2
import app.core.j
import app.core.o_2
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.view.View
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AbstractComposeView
import androidx.customview.poolingcontainer.PoolingContainerListener
import com.google.android.libraries.places.internal.wi
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import s0.h5_2
import s0.i5_2
import java.util.NoSuchElementException

/**
 * Several no-argument lambda bodies in one class; [kind] selects which body runs,
 * using the captured values [arg1], [arg2] and [arg3].
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds a kind 9 instance, which runs the else branch; the fourth argument is dropped.
     */
    constructor(
        composer: Composer,
        changeList: w0.a_2,
        reader: v0.u1_2,
        @Suppress("UNUSED_PARAMETER") ignored: v0.t0_2,
    ) : this(9, composer, changeList, reader)

    /**
     * Each branch casts arg1 to arg3 to its own types, so an instance whose kind doesn't match its
     * captured values fails with ClassCastException only when invoke runs.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val node = arg1 as o_2
            val requests = node.B
            // Each pass looks at the last request in the vector. The loop stops when the vector is
            // empty or when node.J0 rejects that request's bounds with node.F. Otherwise the entry
            // at the last index, taken through k, is resumed with Unit.
            while (true) {
                val vector = requests.a
                var size = vector.c
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                size--
                val bounds = (vector.a[size] as j).a.invoke() as Rect?
                val shouldResume = if (bounds == null) {
                    // A request whose bounds lambda gives null is resumed without the J0 check.
                    true
                } else {
                    node.J0(bounds, node.F)
                }
                if (!shouldResume) {
                    break
                }
                val pending = requests.a
                (pending.k(pending.c - 1) as j).b.resumeWith(Result.success(Unit))
            }

            // While flag D is set, the bounds from I0 go through the same J0 check, and D is
            // cleared once they pass.
            if (node.D) {
                val focusedBounds = node.I0()
                if (focusedBounds != null && node.J0(focusedBounds, node.F)) {
                    node.D = false
                }
            }

            val animationState = arg2 as h3_2
            animationState.e = o_2.H0(node, arg3 as BringIntoViewSpec)
            Unit
        }
        1 -> {
            // Takes nearestRange clipped to the last item index, calls visitInterval on every
            // interval entry that overlaps it, and hands the filled keyIndexMap to f0.h_2.
            val intervalContent = (arg1 as State<*>).value as f0.f_2
            val state = arg2 as LazyListState
            val nearestRange = (state.d.e as g0.v_2).value as ce.g_2
            val keyIndexMap = com.google.android.gms.common.api.internal.k1_2()
            val intervals = intervalContent.a
            val lowerIndex = nearestRange.a
            if (lowerIndex < 0) {
                c0.a_2.c("negative nearestRange.first")
            }

            // Example: nearestRange 5..20 with intervals.a = 12 gives higherIndex 11 and count 7,
            // which covers indices 5 through 11.
            val higherIndex = Math.min(nearestRange.b, intervals.a - 1)
            // When the clipped range is empty, for example with no items so that higherIndex is
            // -1, keyIndexMap gets an empty array, offset 0 and u.n0_2.a.
            if (higherIndex < lowerIndex) {
                keyIndexMap.b = u.n0_2.a
                keyIndexMap.c = arrayOfNulls<Any>(0)
                keyIndexMap.a = 0
            } else {
                val count = higherIndex - lowerIndex + 1
                keyIndexMap.c = arrayOfNulls<Any>(count)
                keyIndexMap.a = lowerIndex
                val keyToIndex = u.e0_2(count)
                val visitInterval = g0.n0_2(lowerIndex, higherIndex, keyToIndex, keyIndexMap)
                val content = intervals.b as x0.e_2
                if (lowerIndex < 0 || lowerIndex >= intervals.a) {
                    c0.a_2.e(wi.l("Index ", lowerIndex, ", size ").append(intervals.a).toString())
                }
                if (higherIndex < 0 || higherIndex >= intervals.a) {
                    c0.a_2.e(wi.l("Index ", higherIndex, ", size ").append(intervals.a).toString())
                }

                if (higherIndex < lowerIndex) {
                    c0.a_2.a("toIndex ($higherIndex) should be not smaller than fromIndex ($lowerIndex)")
                }

                // The walk starts at the entry position g0.u_2.e returns for lowerIndex, and each
                // step adds the entry's length b. For example, if that entry starts at 4 and every
                // entry has b = 4, a higherIndex of 11 visits the entries starting at 4 and 8 and
                // stops at 12.
                var startIndex = g0.u_2.e(lowerIndex, content)
                var index = (content.a[startIndex] as g0.i_2).a
                while (index <= higherIndex) {
                    val entry = content.a[startIndex] as g0.i_2
                    visitInterval.invoke(entry)
                    index += entry.b
                    startIndex++
                }
                keyIndexMap.b = keyToIndex
            }

            f0.h_2(state, intervalContent, arg3 as LazyItemScope, keyIndexMap)
        }
        2 -> {
            // Removes the attach-state listener and drops the pooling-container listener from the
            // list reached through yd.a_2.z for this view.
            val view: View = arg1 as AbstractComposeView
            view.removeOnAttachStateChangeListener(arg2 as View.OnAttachStateChangeListener)
            val listener = arg3 as PoolingContainerListener
            yd.a_2.z(view).a.remove(listener)
            Unit
        }
        3 -> {
            val responder = arg1 as h0.f_2
            // When H0 gives null the branch returns null; otherwise the rect is moved by the
            // position L0 gives for it in the responder's coordinates.
            val childBounds = h0.f_2.H0(responder, arg2 as f2.h1_2, arg3 as f2.h0_2)
            val result = if (childBounds == null) {
                null
            } else {
                val coordinates = responder.y
                if (c3.l_2.a(coordinates.F, 0L)) {
                    c0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                val childPosition = coordinates.L0(childBounds, coordinates.F)
                // flips the sign bit of both packed halves
                childBounds.h(-9223372034707292160L xor childPosition)
            }
            result
        }
        4 -> {
            val scope = arg1 as CoroutineScope
            val start = CoroutineStart.UNDISPATCHED
            val state = arg2 as MutableState<*>
            val selectionManager = arg3 as o0.m1_2
            // UNDISPATCHED is passed as the start mode; in kotlinx.coroutines that mode runs the
            // block on the current thread until its first suspension.
            he.h0_2.z(scope, null, start, SuspendTask(state, selectionManager, null, 12) as suspend CoroutineScope.() -> Unit, 1)
            Unit
        }
        5 -> {
            // Nothing happens unless the BooleanRef is true.
            // ConnectivityManager.unregisterNetworkCallback throws IllegalArgumentException for a
            // callback that is not registered.
            if ((arg1 as kotlin.jvm.internal.Ref.BooleanRef).element) {
                f6.x_2.d().a(k6.m_2.a, "NetworkRequestConstraintController unregister callback")
                (arg2 as ConnectivityManager).unregisterNetworkCallback(arg3 as k6.d_2)
            }
            Unit
        }
        6 -> {
            // The shared callback in arg3 is unregistered only after the last NetworkRequest
            // leaves k6.i_2.c. Holding the lock on k6.i_2.b keeps the removal and the emptiness
            // check together for every thread that takes the same lock.
            synchronized(k6.i_2.b) {
                k6.i_2.c.remove(arg1 as NetworkRequest)
                if (k6.i_2.c.isEmpty()) {
                    f6.x_2.d().a(k6.m_2.a, "NetworkRequestConstraintController unregister shared callback")
                    (arg2 as ConnectivityManager).unregisterNetworkCallback(arg3 as k6.i_2)
                }
            }
            Unit
        }
        7 -> {
            val sheetState = arg1 as h5_2
            val draggableState = sheetState.b
            // d is invoked with Hidden and must return a Boolean, or the cast throws. Only a true
            // result launches s0.b3_2 in the scope and attaches s0.e3_2, carrying the callback
            // from arg3, to the job's completion.
            val confirmed = (draggableState.d.invoke(i5_2.Hidden)) as Boolean
            if (confirmed) {
                val job =
                    he.h0_2.z(arg2 as CoroutineScope, null, null, s0.b3_2(sheetState, null, 3), 3)
                @Suppress("UNCHECKED_CAST")
                job.invokeOnCompletion(s0.e3_2(sheetState, arg3 as () -> Any?, 0))
            }
            Unit
        }
        8 -> {
            val sheetState = arg1 as h5_2
            // This runs the same check with Expanded, but the launched task uses the h5_2 from
            // arg3 with mode 4. The branch returns TRUE whether or not anything was launched.
            if (sheetState.b.d.invoke(i5_2.Expanded) as Boolean) {
                he.h0_2.z(arg2 as CoroutineScope, null, null, s0.b3_2(arg3 as h5_2, null, 4), 3)
            }
            java.lang.Boolean.TRUE
        }

        else -> {
            // Installs the change list from arg2 and the reader from arg3, and clears composer
            // fields n and u_3 while the body runs.
            val composer = arg1 as Composer
            val changeListWriter = composer.L
            val changeList = arg2 as w0.a_2
            val reader = arg3 as v0.u1_2
            // Every field changed below is put back in a finally block, innermost first, so the
            // throw leaves the writer and composer as they were.
            val previousChangeList = changeListWriter.b
            try {
                changeListWriter.b = changeList
                val previousReader = composer.F
                val previousNodeCountOverrides = composer.n
                val previousProviderUpdates = composer.u_3
                composer.n = null
                composer.u_3 = null
                try {
                    composer.F = reader
                    val previousStartsRoot = changeListWriter.e
                    try {
                        changeListWriter.e = false
                        // this path always ends in a NullPointerException
                        throw NullPointerException()
                    } finally {
                        changeListWriter.e = previousStartsRoot
                    }
                } finally {
                    composer.F = previousReader
                    composer.n = previousNodeCountOverrides
                    composer.u_3 = previousProviderUpdates
                }
            } finally {
                changeListWriter.b = previousChangeList
            }
        }
    }
}
