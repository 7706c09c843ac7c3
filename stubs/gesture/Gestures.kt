// Stand-in: the mutex run of a scroll (SuspendTask 1, reached by no job).
package gesture

import androidx.compose.foundation.MutatePriority

/** Runs [block] with the scroll scope [driver] at [target]'s priority. */
class GestureRun(
    @JvmField val target: MutatePriority,
    @JvmField val driver: Any?,
    @JvmField val block: Function2<Any?, Any?, Any?>,
    @JvmField val config: Any?,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? = (block as suspend (Any?) -> Any?)(driver)
}
