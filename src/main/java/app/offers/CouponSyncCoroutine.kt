/*
 * Looks up a branch's website and opens it, showing a progress flag while the lookup runs. The
 * lookup uses the branch id as the place id. Any error is written as text into the shared error
 * state that the UI reads.
 */
package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class CouponSyncCoroutine(
    private val service: AccountApiClient,
    private val branch: Branch,
    private val loadingState: MutableState<Boolean>,
    private val websiteUrlState: MutableState<String?>,
    private val context: Context,
    private val websiteErrorState: MutableState<String?>,
    private val kind: Int
) : PageBuilder {
    override suspend fun `invoke`(coroutineScope: CoroutineScope) {
        // Raised before the lookup so the UI shows progress for the whole call.
        loadingState.value = true
        try {
            websiteUrlState.value = service.localSettings.fetchWebsite(
                placeId = branch.id
            )
            // A null result skips both open handlers and sets a fixed message instead.
            websiteUrlState.value?.let { website ->
                // The kind picks which handler opens the website.
                if (kind == 0) {
                    openUrlOrShowError(
                        context = context,
                        error = websiteErrorState,
                        url = website
                    )
                } else {
                    openUrlOrReportError(
                        context = context,
                        error = websiteErrorState,
                        url = website
                    )
                }
            } ?: run {
                websiteErrorState.value = "Google has no website for this store."
            }
        } catch (cancellationException: CancellationException) {
            // Rethrown so that cancelling the coroutine is not reported as a website error.
            throw cancellationException
        } catch (exception: Exception) {
            // A failure with no message falls back to a generic text.
            websiteErrorState.value = exception.message ?: "Website unavailable."
        } finally {
            // Runs on success, failure and cancellation, so the progress flag is never left on.
            loadingState.value = false
        }
    }
}
