// Stand-ins: foundation's ScrollingLogic, its nested-scroll scope and MouseWheelScrollingLogic (the code's
// q1_2), as ContinuationState, ComposableLambda 0 and TaggedCallback 2 (reached by no job: no scroll or wheel
// event comes here) use them.
package app.core

import androidx.compose.foundation.gestures.Orientation
import kotlin.coroutines.Continuation

/** Scrolls a scrollable along [orientation], reversed when [reverseDirection] is set. */
class ScrollingLogic(@JvmField val orientation: Orientation, @JvmField val reverseDirection: Boolean) {
    /** The scroll scope of the scroll in progress. */
    @JvmField
    var scrollScope: ScrollingScope = ScrollingScope(this)

    fun reverseIfNeeded(value: Float): Float = if (reverseDirection) -value else value

    /** A distance on the axis as a packed offset. */
    fun toOffset(value: Float): Long {
        val bits = value.toRawBits().toLong() and 0xffffffffL
        return if (orientation == Orientation.Horizontal) bits shl 32 else bits
    }

    /** The axis part of a packed offset. */
    fun toAxis(offset: Long): Float =
        Float.fromBits((if (orientation == Orientation.Horizontal) offset shr 32 else offset).toInt())

    companion object {
        /** Scrolls [offset] in [scope]; nothing is consumed here. */
        @JvmStatic
        fun performScroll(logic: ScrollingLogic, scope: ScrollingScope, offset: Long, source: Int): Long = 0L
    }
}

/** The nested-scroll scope of a scroll: [logic] the scrolling it belongs to. */
class ScrollingScope(@JvmField val logic: ScrollingLogic) {
    /** Scrolls by [offset] from [source]; nothing is consumed here. */
    fun scrollBy(source: Int, offset: Long): Long = 0L
}

/** foundation's MouseWheelScrollingLogic: `c` waits for the next wheel delta (its frame is ContinuationState). */
class q1_2 {
    companion object {
        @JvmStatic
        fun c(
            logic: q1_2?,
            dataRef: Any?,
            flagRef: Any?,
            countRef: Any?,
            target: ScrollingLogic?,
            timeout: Long,
            completion: Continuation<*>,
        ): Any? = null
    }
}
