// Stand-in: the code's unidentified work util `p6.c_2.a` (androidx.lifecycle's g_2 kind 3, reached by no job).
package p6

object c_2 {
    @JvmStatic
    fun a(value: g6.p_2) {}
}
