package androidx.lifecycle

class k0_2(
        @JvmField val a: i_2?,
        context: md.h_2
) {
    /**
     * `b` is the given context combined with me.n_2.a.f through plus.
     */
    @JvmField
    val b: md.h_2 = context.plus(me.n_2.a.f)
}
