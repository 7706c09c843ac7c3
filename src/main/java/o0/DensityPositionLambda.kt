package o0

import app.core.setValue
import c3.c_2
import v0.u0_2

class DensityPositionLambda(
    val density: c_2,
    val positionState: u0_2<Any?>,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val value = (arg as c3.h_2).a
                val x = c3.h_2.b(value)
                // Packs the rounded x and y into one long.
                val packed = (density.K(x).toLong() shl 32) or (density.K(c3.h_2.a(value)).toLong() and 0xffffffffL)
                val currentPanelPosition = c3.l_2(packed)
                positionState.setValue(currentPanelPosition)
                return Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = arg as () -> Any?
                val mapper = LocationResultMapper(0, callback)
                // Mode 1 pairs mapper mode 0 with the position writer in mode 0; mode 3 pairs
                // mapper 1 with mode 2.
                return y.m0_2.a(mapper, DensityPositionLambda(density, positionState, 0))
            }

            2 -> {
                val value = (arg as c3.h_2).a
                val x = c3.h_2.b(value)
                val packed = (density.K(x).toLong() shl 32) or (density.K(c3.h_2.a(value)).toLong() and 0xffffffffL)
                val currentPanelPosition = c3.l_2(packed)
                positionState.setValue(currentPanelPosition)
                return Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = arg as () -> Any?
                val mapper = LocationResultMapper(1, callback)
                return y.m0_2.a(mapper, DensityPositionLambda(density, positionState, 2))
            }
        }
    }
}
