// Stands for the code's merged lambda s0.k3_2 (id 24: the PointerInteropFilter copy's motion-event handler in
// GeofenceRegistrar); no job reaches it.
package s0

class k3_2(private val id: Int, private val owner: Any?, private val filter: Any?)
