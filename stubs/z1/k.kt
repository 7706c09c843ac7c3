// Stands for the code's z1.k (PointerEvent) as the PointerInteropFilter copy in GeofenceRegistrar uses it: `a` the
// changes, `b` the motion event holder. No job reaches that copy.
package z1

class k(@JvmField val a: List<s_2>, @JvmField val b: Motion?) {
    /** The holder of the event's motion event; `c` is its disallow-intercept flag. */
    class Motion(@JvmField var c: Boolean)
}
