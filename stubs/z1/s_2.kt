// Stands for the code's z1.s_2 (PointerInputChange: `b` isConsumed, `a` consume) in GeofenceRegistrar's unreached copy
// of PointerInteropFilter.
package z1

class s_2(private var consumed: Boolean) {
    fun b(): Boolean = consumed

    fun a() {
        consumed = true
    }
}
