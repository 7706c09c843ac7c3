// Stand-in: the unidentified component LifecycleCallbackObserver kind 1 (reached by no job) follows: `a` its
// handler, `a()` on pause and `b()` on stop.
package p8

open class b_2(@JvmField val a: a7.h_2) {
    open fun a() {}

    open fun b() {}
}
