// Adapter: the invented name coroutines.Launchers.launch of kotlinx.coroutines' `launch$default`, as he.h0_2 hands
// it on.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

object Launchers {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        he.h0_2.z(scope, context, start, block, mask)
}
