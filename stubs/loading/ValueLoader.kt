// Stand-in: a loader lambda SuspendTask 16 (reached by no job) calls with the caller's continuation.
package loading

import kotlin.coroutines.Continuation

interface ValueLoader {
    fun load(completion: Continuation<*>): Any?
}
