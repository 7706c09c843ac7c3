// Stand-in: the code's name for foundation's LazyListIntervalContent (DispatchLambda 1, no caller): [a] its intervals,
// [a].a how many items, [a].b the intervals' vector.
package f0

class f_2(@JvmField val a: Intervals) {
    class Intervals(@JvmField val a: Int, @JvmField val b: Any?)
}
