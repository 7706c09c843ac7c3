// Adapter: the code's name for a boxed ui-unit DpSize (DensityPositionLambda): `a` its packed value, `b(v)` its width and
// `a(v)` its height (packed as Float bits, width high).
package c3

class h_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun b(value: Long): Float = Float.fromBits((value shr 32).toInt())

        @JvmStatic
        fun a(value: Long): Float = Float.fromBits(value.toInt())

        /** The packed value of [width] and [height]. */
        @JvmStatic
        fun pack(width: Float, height: Float): Long =
            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }
}
