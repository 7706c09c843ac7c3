// Adapter: the code's name for kotlin.jvm.functions.Function4, whose `invoke` the code implements as `c`.
package wd

interface g_2<P1, P2, P3, P4, R> : (P1, P2, P3, P4) -> R {
    fun c(p1: P1, p2: P2, p3: P3, p4: P4): R

    override fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R = c(p1, p2, p3, p4)
}
