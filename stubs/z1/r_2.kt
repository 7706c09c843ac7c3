// Stands for the code's z1.r_2 `g` (toMotionEventScope), called by GeofenceRegistrar's unreached PointerInteropFilter copy.
package z1

object r_2 {
    @JvmStatic
    fun g(event: k, offset: Long, handler: Any, cancel: Boolean): Unit =
        throw UnsupportedOperationException("no motion events here")
}
