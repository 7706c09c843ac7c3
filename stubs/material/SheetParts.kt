// Adapters and a stand-in: material.SheetStateHolder (SheetState, as the stand-in s0.h5_2) and material.SheetScaling
// (the predictive back gesture's scale of a sheet), as TaggedCallback's last kind (reached by no job) names them.
package material

import graphics.LayerScope

typealias SheetStateHolder = s0.h5_2

object SheetScaling {
    /** The horizontal scale at [fraction] of the back gesture: down to 90 %. */
    @JvmStatic
    fun scaleX(layer: LayerScope, fraction: Float): Float = 1f - 0.1f * fraction

    /** The vertical scale at [fraction] of the back gesture: down to 90 %. */
    @JvmStatic
    fun scaleY(layer: LayerScope, fraction: Float): Float = 1f - 0.1f * fraction
}
