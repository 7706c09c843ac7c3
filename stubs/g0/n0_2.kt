// Stand-in: the code's name for the lambda of foundation's LazyLayoutKeyIndexMap that records each interval's keys
// between [first] and [last] (DispatchLambda 1, no caller).
package g0

class n0_2(@JvmField val first: Int, @JvmField val last: Int, @JvmField val keys: u.e0_2, @JvmField val map: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = Unit
}
