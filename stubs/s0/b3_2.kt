// Stand-in: the code's name for ModalBottomSheet's suspend lambdas (kind 3 hides the sheet, kind 4 expands it), reached
// by no job: the stand-in sheet state has nothing to animate.
package s0

import kotlinx.coroutines.CoroutineScope

class b3_2(@JvmField val state: h5_2, completion: kotlin.coroutines.Continuation<*>?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {}
}
