// Stand-in: compose ui's Placeable.PlacementScope, as TaggedCallback 5, 27 and 28 (reached by no job) use it.
package measure

import androidx.compose.ui.layout.Placeable

abstract class PlacementScope {
    companion object {
        /** `placeable.placeWithLayer(0, 0, layerBlock = block)`. */
        @JvmStatic
        fun placeWithLayer(scope: PlacementScope, placeable: Placeable, block: (Any?) -> Any?) {}
    }
}
