package androidx.lifecycle

import kotlin.coroutines.CoroutineContext

class k0_2(
        @JvmField val target: i_2?,
        context: CoroutineContext
) {
    /**
     * The given context combined with me.n_2.a.f through plus.
     */
    @JvmField
    val coroutineContext: CoroutineContext = context.plus(me.n_2.a.f)
}
