/*
 * Packages a store search as a suspend job: invoke builds an OfferLoadSuspend from the client and
 * the place, keyword, result, label, camera and area states. It then passes that job to runSearch
 * with the searching, open and error states; the scope argument is unused.
 */
package app.offers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class StoreSearchJob(
    private val input: AccountApiClient,
    private val placeText: MutableState<*>,
    private val keyword: MutableState<*>,
    private val results: MutableState<*>,
    private val label: MutableState<*>,
    private val camera: MutableState<*>,
    private val area: MutableState<*>,
    private val searching: MutableState<*>,
    private val open: MutableState<*>,
    private val error: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val load = OfferLoadSuspend(input, placeText, keyword, results, label, camera, area, null)
        runSearch(input, searching, open, error, load)
    }
}
