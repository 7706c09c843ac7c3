// Adapters for foundation's copied scrolling container (androidx/compose/foundation/a_2.java h): the clip's
// orientations (ui.EdgeEffects) and the largest elevation a scrolling container leaves unclipped (ui.ScrollDefaults).
package ui

import androidx.compose.foundation.gestures.Orientation

/** The orientations rememberOverscrollEffect clips for. */
object EdgeEffects {
    @JvmField
    val Vertical = Orientation.Vertical

    @JvmField
    val Horizontal = Orientation.Horizontal
}

/** The elevation a scrolling container's clip leaves room for (foundation's MaxSupportedElevation, 30 dp). */
object ScrollDefaults {
    @JvmField
    val Thickness: Float = 30f
}
