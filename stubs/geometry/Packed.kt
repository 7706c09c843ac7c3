// Adapters: the invented holders geometry.Offsets and geometry.Sizes of a packed Offset's and Size's arithmetic, as
// TaggedCallback 1, 2 and its last kind (reached by no job) use them.
package geometry

object Offsets {
    /** The packed offset scaled by [factor]. */
    @JvmStatic
    fun times(factor: Float, offset: Long): Long =
        pack(Float.fromBits((offset shr 32).toInt()) * factor, Float.fromBits(offset.toInt()) * factor)

    /** The packed offset with x or y (bit 1 or 2 of [mask]) left, the other set to [value]. */
    @JvmStatic
    fun copy(offset: Long, value: Float, mask: Int): Long {
        val x = if (mask and 1 != 0) Float.fromBits((offset shr 32).toInt()) else value
        val y = if (mask and 2 != 0) Float.fromBits(offset.toInt()) else value
        return pack(x, y)
    }

    private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

object Sizes {
    @JvmStatic
    fun height(size: Long): Float = Float.fromBits(size.toInt())
}
