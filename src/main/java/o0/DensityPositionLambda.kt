/*
 * Function object bound to one Density and one MutableState, switching on mode. Modes 0 and 2 run
 * each component of an incoming c3.h_2 through Density.K, pack the two results into a c3.l_2 and
 * store it in sizeState. Modes 1 and 3 wrap a callback in a LocationResultMapper and pass it, with
 * a size-writing instance, to y.m0_2.a.
 */
package o0

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

class DensityPositionLambda(
    val density: Density,
    val sizeState: MutableState<Any?>,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val value = (arg as c3.h_2).a
                val width = c3.h_2.b(value)
                // Packs the rounded width and height into one long.
                val packed = (density.K(width).toLong() shl 32) or (density.K(c3.h_2.a(value)).toLong() and 0xffffffffL)
                // Example: results 10 and 20 pack to 10 shl 32 or 20 = 42949672980. The mask keeps
                // a negative height from sign-extending over the width bits.
                val size = c3.l_2(packed)
                sizeState.value = size
                return Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = arg as () -> Any?
                val mapper = LocationResultMapper(0, callback)
                // Mode 1 pairs mapper mode 0 with the size writer in mode 0; mode 3 pairs
                // mapper 1 with mode 2.
                return y.m0_2.a(mapper, DensityPositionLambda(density, sizeState, 0))
            }

            // Same packing as mode 0; mode 3 creates its writer in this mode.
            2 -> {
                val value = (arg as c3.h_2).a
                val width = c3.h_2.b(value)
                val packed = (density.K(width).toLong() shl 32) or (density.K(c3.h_2.a(value)).toLong() and 0xffffffffL)
                val size = c3.l_2(packed)
                sizeState.value = size
                return Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = arg as () -> Any?
                val mapper = LocationResultMapper(1, callback)
                return y.m0_2.a(mapper, DensityPositionLambda(density, sizeState, 2))
            }
        }
    }
}
