package app.core

import app.core.e_2
import app.core.h3_2
import app.core.j
import app.core.o_2
import app.core.s_2
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.view.View
import com.google.android.libraries.places.internal.wi
import kotlin.jvm.internal.Lambda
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
     * Always builds kind 9, which no numbered branch matches, so it runs the last branch; the
     * fourth argument is dropped.
     */
    constructor(
        coordinator: v0.n_2,
        parentSize: w0.a_2,
        placementLayer: v0.u1_2,
        @Suppress("UNUSED_PARAMETER") ignored: v0.t0_2,
    ) : this(9, coordinator, parentSize, placementLayer)

    /**
     * Any kind outside 0 to 8 falls through to the last branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val childCoordinator = arg1 as o_2
            val bringIntoViewRequesters = childCoordinator.B
            // Requesters are served from the end of the vector; the loop stops when it is empty or
            // when J0 rejects a non-null rectangle.
            while (true) {
                val vector = bringIntoViewRequesters.a
                var size = vector.c
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                size--
                val nearest = (vector.a[size] as j).a.invoke() as n1.c_2?
                val shouldResume = if (nearest == null) {
                    // A null rectangle counts as handled, so its requester is still resumed.
                    true
                } else {
                    childCoordinator.J0(nearest, childCoordinator.F)
                }
                if (!shouldResume) {
                    break
                }
                // Removes the last entry, the one just checked, before resuming its continuation
                // with Unit.
                val pending = bringIntoViewRequesters.a
                (pending.k(pending.c - 1) as j).b.resumeWith(Result.success(Unit))
            }

            // D is cleared only once I0 returns a value that J0 accepts; otherwise it stays set.
            if (childCoordinator.D) {
                val nearest2 = childCoordinator.I0()
                if (nearest2 != null && childCoordinator.J0(nearest2, childCoordinator.F)) {
                    childCoordinator.D = false
                }
            }

            val handler = arg2 as h3_2
            handler.e = o_2.H0(childCoordinator, arg3 as e_2)
            Unit
        }
        1 -> {
            val section = (arg1 as v0.b0_2).value as f0.f_2
            val state = arg2 as f0.x_2
            val default = (state.d.e as g0.v_2).value as ce.g_2
            val range = com.google.android.gms.common.api.internal.k1_2()
            val intervals = section.a
            val nearestRange = default.a
            if (nearestRange < 0) {
                c0.a_2.c("negative nearestRange.first")
            }

            // Clamps the upper bound to the last index, e.g. b = 50 with 20 intervals gives 19.
            val higherIndex = Math.min(default.b, intervals.a - 1)
            // An inverted range yields an empty array starting at 0.
            if (higherIndex < nearestRange) {
                range.b = u.n0_2.a
                range.c = arrayOfNulls<Any>(0)
                range.a = 0
            } else {
                // Inclusive count, e.g. 3 through 7 gives 5 slots.
                val size1 = higherIndex - nearestRange + 1
                range.c = arrayOfNulls<Any>(size1)
                range.a = nearestRange
                val vector = u.e0_2(size1)
                val result = g0.n0_2(nearestRange, higherIndex, vector, range)
                val content = intervals.b as x0.e_2
                if (nearestRange < 0 || nearestRange >= intervals.a) {
                    c0.a_2.e(wi.l("Index ", nearestRange, ", size ").append(intervals.a).toString())
                }
                if (higherIndex < 0 || higherIndex >= intervals.a) {
                    c0.a_2.e(wi.l("Index ", higherIndex, ", size ").append(intervals.a).toString())
                }

                if (higherIndex < nearestRange) {
                    c0.a_2.a("toIndex ($higherIndex) should be not smaller than fromIndex ($nearestRange)")
                }

                var startIndex = g0.u_2.e(nearestRange, content)
                var index = (content.a[startIndex] as g0.i_2).a
                // Each entry covers b indices from its a, e.g. a = 10 with b = 5 moves the cursor
                // to 15; entries past higherIndex are not visited.
                while (index <= higherIndex) {
                    val entry = content.a[startIndex] as g0.i_2
                    result.invoke(entry)
                    index += entry.b
                    startIndex++
                }
                range.b = vector
            }

            f0.h_2(state, section, arg3 as f0.b_2, range)
        }
        2 -> {
            // Removes the attach-state listener and drops the tree from the collection reached
            // through yd.a_2.z for this view.
            val view: View = arg1 as g2.a_2
            view.removeOnAttachStateChangeListener(arg2 as da.o_2)
            val registeredTree = arg3 as g2.t2_2
            yd.a_2.z(view).a.remove(registeredTree)
            Unit
        }
        3 -> {
            val self = arg1 as h0.f_2
            val wrappedChild = h0.f_2.H0(self, arg2 as f2.h1_2, arg3 as f2.h0_2)
            val result = if (wrappedChild == null) {
                null
            } else {
                val coordinator = self.y
                // An F equal to 0L sends the message to c0.a_2.c before L0 is computed.
                if (c3.l_2.a(coordinator.F, 0L)) {
                    c0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                val contentCoordinate = coordinator.L0(wrappedChild, coordinator.F)
                // flips the sign bit of both packed halves
                wrappedChild.h(-9223372034707292160L xor contentCoordinate)
            }
            result
        }
        4 -> {
            val scope = arg1 as he.e0_2
            val start = he.f0_2.UNDISPATCHED
            val container = arg2 as v0.u0_2<*>
            val scheduler = arg3 as o0.m1_2
            // The job is started with UNDISPATCHED.
            he.h0_2.z(scope, null, start, s_2(container, scheduler, null, 12) as suspend he.e0_2.() -> Unit, 1)
            Unit
        }
        5 -> {
            // Unregisters only when the flag was set, so an unset flag leaves the callback
            // registered.
            if ((arg1 as kotlin.jvm.internal.Ref.BooleanRef).element) {
                f6.x_2.d().a(k6.m_2.a, "NetworkRequestConstraintController unregister callback")
                (arg2 as ConnectivityManager).unregisterNetworkCallback(arg3 as k6.d_2)
            }
            Unit
        }
        6 -> {
            // Removal and the emptiness check share one lock, so the shared callback is
            // unregistered only after the last request is gone.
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
            val dragDelegate = arg1 as h5_2
            val delegate = dragDelegate.b
            // Launches only when d accepts Hidden; arg3 is handed to s0.e3_2, which runs when the
            // job completes.
            val draggableStateFlow = (delegate.d.invoke(i5_2.Hidden)) as Boolean
            if (draggableStateFlow) {
                val job =
                    he.h0_2.z(arg2 as he.e0_2, null, null, s0.b3_2(dragDelegate, null, 3), 3)
                @Suppress("UNCHECKED_CAST")
                job.invokeOnCompletion(s0.e3_2(dragDelegate, arg3 as () -> Any?, 0))
            }
            Unit
        }
        8 -> {
            val dragDelegate = arg1 as h5_2
            if (dragDelegate.b.d.invoke(i5_2.Expanded) as Boolean) {
                he.h0_2.z(arg2 as he.e0_2, null, null, s0.b3_2(arg3 as h5_2, null, 4), 3)
            }
            // Returns TRUE whether or not the coroutine was launched.
            java.lang.Boolean.TRUE
        }

        else -> {
            val coordinator = arg1 as v0.n_2
            val cache = coordinator.L
            val parentSize = arg2 as w0.a_2
            val placementLayer = arg3 as v0.u1_2
            // Every field changed below is put back in a finally block, innermost first, so the
            // throw leaves cache and coordinator as they were.
            val previousSize = cache.b
            try {
                cache.b = parentSize
                val placementLayer1 = coordinator.F
                val placementAirspace1 = coordinator.n
                val placementAirspace2 = coordinator.u_3
                // n and u_3 stay null until the inner finally.
                coordinator.n = null
                coordinator.u_3 = null
                try {
                    coordinator.F = placementLayer
                    val scopeStack = cache.e
                    try {
                        cache.e = false
                        // this path always ends in a NullPointerException
                        throw NullPointerException()
                    } finally {
                        cache.e = scopeStack
                    }
                } finally {
                    coordinator.F = placementLayer1
                    coordinator.n = placementAirspace1
                    coordinator.u_3 = placementAirspace2
                }
            } finally {
                cache.b = previousSize
            }
        }
    }
}
