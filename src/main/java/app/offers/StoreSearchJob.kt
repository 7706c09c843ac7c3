package app.offers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class StoreSearchJob(
    private val input: AccountApiClient,
    private val mapState: MutableState<*>,
    private val city: MutableState<*>,
    private val zip: MutableState<*>,
    private val query: MutableState<*>,
    private val pageToken: MutableState<*>,
    private val refreshing: MutableState<*>,
    private val loadingMore: MutableState<*>,
    private val restoredScrollPx: MutableState<*>,
    private val error: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds the load step from the search fields and hands it, with the paging, scroll and error
     * state, to runSearch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val load = OfferLoadSuspend(input, mapState, city, zip, query, pageToken, refreshing, null)
        runSearch(input, loadingMore, restoredScrollPx, error, load)
    }
}
