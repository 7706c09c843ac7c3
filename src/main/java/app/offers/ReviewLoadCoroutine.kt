/*
 * Runs a load block under the save lock, then records the query as status or the error text, and
 * always ends the refresh.
 */
package app.offers

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

suspend fun ComposerViewModel.loadReview(query: String, block: suspend () -> Unit) {
    saveMutex.withLock {
        errorMessage.value = ""
        try {
            block()
            statusMessage.value = query
        } catch (e: CancellationException) {
            throw e // cancellation must always propagate
        } catch (e: Exception) {
            errorMessage.value = e.message ?: "Something went wrong. Please try again."
        } finally {
            // This runs whether the block succeeds or fails, so observers of the tick see every
            // attempt.
            refreshTick.intValue = refreshTick.intValue + 1
            isRefreshing.value = false
        }
    }
}
