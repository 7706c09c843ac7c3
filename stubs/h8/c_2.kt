// Stand-in: the code's merged Runnable h8.c_2 that LifecycleCallbackObserver kind 1 (reached by no job) posts on its
// component's handler on start (1) and resume (2); what those kinds run is unidentified.
package h8

class c_2(@JvmField val handler: a7.h_2, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
