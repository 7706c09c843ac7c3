// Stand-ins: the composer's snackbar host (SnackbarHostState.showSnackbar with a message's visuals, SuspendTask 26)
// and an interaction target node (SuspendTask 21), reached by no job.
package search

import app.panel.CoroutineLauncher
import kotlin.coroutines.Continuation

/** A snackbar's message. */
class OffersFooterContent(@JvmField val message: String)

/** Shows a message and returns once it is dismissed. */
class SearchController(@JvmField val host: androidx.compose.material3.SnackbarHostState) {
    fun clear(content: OffersFooterContent, completion: Continuation<*>): Any? =
        CoroutineLauncher.call(completion) { host.showSnackbar(content.message) }
}

interface InteractionTarget
