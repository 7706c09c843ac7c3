// Stand-in: the code's unidentified work util object `f6.f0_2` whose `e()` androidx.lifecycle's g_2 kind 7 returns.
package f6

interface f0_2 {
    fun e(): Any?
}
