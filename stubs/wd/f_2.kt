// Adapter: the code's name for kotlin.jvm.functions.Function3, whose `invoke` the code implements as `b`.
package wd

interface f_2<P1, P2, P3, R> : (P1, P2, P3) -> R {
    fun b(p1: P1, p2: P2, p3: P3): R

    override fun invoke(p1: P1, p2: P2, p3: P3): R = b(p1, p2, p3)
}
