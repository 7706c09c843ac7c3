// Stand-in: kotlinx.coroutines.internal.ThreadState, a class private to its library file whose fields PanelActionFunction
// kind 8 (the library's thread-context fold, reached by no job) writes; the real one can't be reached from here.
package app.panel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** The context's thread-context elements installed so far, with the values to restore, paired by index. */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var i = 0
}
