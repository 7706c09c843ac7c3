// Stand-ins: compose ui-geometry's Rect (as bounds with intersect) and a boxed Offset's packed value, as SuspendTask
// 5, 11 and 19 (reached by no job) use them.
package geometry

/** A rectangle. */
data class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun intersect(other: Bounds) = Bounds(maxOf(left, other.left), maxOf(top, other.top), minOf(right, other.right), minOf(bottom, other.bottom))

    companion object {
        @JvmField
        val EMPTY = Bounds(0f, 0f, 0f, 0f)
    }
}

/** An Offset boxed as its packed value. */
class OffsetValue(@JvmField val packed: Long)
