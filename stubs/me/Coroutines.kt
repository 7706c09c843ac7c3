// Adapters: the code's names for kotlinx.coroutines' CoroutineScope (`d_2`, the ContextScope lifecycle's BlockRunner
// runs in) and the main dispatcher's loader (`n_2.a`, its `f` the immediate main dispatcher).
package me

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

typealias d_2 = kotlinx.coroutines.CoroutineScope

object n_2 {
    @JvmField
    val a = MainDispatcher()
}

/** The loaded main dispatcher. */
class MainDispatcher {
    /** `Dispatchers.Main.immediate`. */
    val f: CoroutineDispatcher get() = Dispatchers.Main.immediate
}
