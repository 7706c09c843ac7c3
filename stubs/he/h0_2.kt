// Adapter: the code's static bucket he.h0_2 of kotlinx.coroutines.
package he

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object h0_2 {
    /** `DelayKt.delay`. */
    @JvmStatic
    suspend fun k(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** `BuildersKt.withContext`. */
    @JvmStatic
    suspend fun <T> I(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /** `BuildersKt.launch$default`: bit 1 of [mask] leaves the context at its default, bit 2 the start. */
    @JvmStatic
    fun z(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
            block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block)
}
