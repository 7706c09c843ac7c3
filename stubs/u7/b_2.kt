// Stands for the code's u7.b_2, whose map `a` of pending keys GeofenceRegistrar's onComplete (a timeout tracker's
// listener no job reaches) clears.
package u7

class b_2 {
    @JvmField val a: MutableMap<String?, Any?> = HashMap()
}
