// Stands for the code's z1.x_2, the toMotionEventScope lambda of GeofenceRegistrar's unreached PointerInteropFilter copy.
package z1

class x_2(private val filter: Any?, private val id: Int)
