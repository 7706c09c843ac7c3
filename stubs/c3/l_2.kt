// Adapter: the code's name c3.l_2 for compose ui-unit's IntSize: a boxed one (`a` its packed value, width in the high 32
// bits, height in the low; DensityPositionLambda) and its static `a`, which compares two packed IntSizes
// (`IntSize.equals-impl0`).
package c3

class l_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun a(first: Long, second: Long): Boolean = first == second
    }
}
