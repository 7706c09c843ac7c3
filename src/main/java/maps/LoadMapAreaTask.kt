package maps

import androidx.compose.runtime.MutableState
import app.offers.MapArea
import app.offers.OfferRepository
import app.offers.Place
import app.offers.searchNearbyStores
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * "Search this area" (LoadMapAction 1): the stores of the map's [area] for the typed [query], nearest first, into
 * [stores]; [searching] while it runs, with its [status] line; the button hides once they are found. A failed
 * search leaves its message in [status] and the button for another try.
 */
@Suppress("UNCHECKED_CAST")
class LoadMapAreaTask(
    private val repository: OfferRepository,
    private val area: MapArea,
    private val query: MutableState<Any?>,
    private val stores: MutableState<Any?>,
    private val searching: MutableState<Any?>,
    private val status: MutableState<Any?>,
    private val showSearchArea: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        searching.value = true
        status.value = "Finding stores in this area\u2026"
        try {
            repository.lastLocation = Place(area.center, area.radius)
            stores.value = repository.searchNearbyStores(area.center, query.value as String)
            showSearchArea.value = false
        } catch (e: IllegalStateException) {
            status.value = e.message
        } catch (e: IllegalArgumentException) {
            status.value = e.message
        } finally {
            searching.value = false
        }
    }
}
