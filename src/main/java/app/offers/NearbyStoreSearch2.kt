/*
 * Builds suspend jobs for nearby store searches through the Places SDK. A kind 1 job wraps a kind
 * 0 job for the same point, radius and types and hands it to the repository's runLimited. A kind 0
 * job sends one distance-ranked searchNearby request and maps the returned places into
 * StoreResults.
 */
package app.offers

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.net.SearchNearbyRequest
import kotlinx.coroutines.tasks.await

// kind 0 searches one group of place types; kind 1 runs that search through the backend.
class NearbyStoreSearch2 private constructor(
    private val kind: Int,
    private val owner: Any,
    private val point: LatLng2,
    private val radius: Double,
    private val types: List<String>,
) : suspend () -> Any? {

    constructor(point: LatLng2, radius: Double, backend: StoreSearchRepository, types: List<String>) :
        this(0, backend, point, radius, types)

    constructor(filter: PlaceTypeFilter, point: LatLng2, radius: Double, types: List<String>) :
        this(1, filter, point, radius, types)

    /**
     * Returns StoreResults from kind 0 and whatever runLimited returns from kind 1, hence the Any?
     * type.
     */
    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val backend = owner as StoreSearchRepository
                val latLng = LatLng(point.lat, point.lng)
                // The circle is centred on the given point with the given radius, which
                // CircularBounds takes in meters.
                val bounds = CircularBounds.newInstance(latLng, radius)
                val request = SearchNearbyRequest.builder(bounds, backend.fieldMask)
                    .setIncludedTypes(types)
                    .setMaxResultCount(20)
                    .setRankPreference(SearchNearbyRequest.RankPreference.DISTANCE)
                    .build()
                // Called before the network request is sent.
                backend.reserveRequest(false)
                val response = backend.mapsClient.value.searchNearby(request).await()
                val places = response.places
                val stores = ArrayList<StorePlace>()
                val iterator = places.iterator()
                while (iterator.hasNext()) {
                    // Places that toStore maps to null are skipped, so 20 places with 3 skipped
                    // give 17 stores while the more flag is still true.
                    val store = backend.toStore(iterator.next())
                    if (store != null) {
                        stores.add(store)
                    }
                }
                // A full page means more stores may be available.
                return StoreResults(stores, places.size == 20)
            }
            else -> {
                val backend = (owner as PlaceTypeFilter).backend
                return backend.runLimited(NearbyStoreSearch2(point, radius, backend, types))
            }
        }
    }
}
