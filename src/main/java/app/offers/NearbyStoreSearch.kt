/*
 * Searches for open stores around a centre point, running several place searches concurrently and
 * merging them into distance-sorted branches. The radius is clamped, then a list of search
 * attempts is built and run under a three-permit semaphore, each yielding a Result. For a blank
 * query, type groups that came back truncated are split and searched again one type at a time
 * under a mutex. Merged places are filtered, deduplicated, measured and turned into Branch
 * records, together with distinct attributions and a flag marking results as possibly incomplete.
 */
package app.offers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlin.math.roundToInt

internal suspend fun CoroutineScope.NearbyStoreSearch(
    requestedRadius: Double,
    config: PlaceTypeFilter,
    query: String,
    keywords: Set<String>,
    origin: SearchCenter
): DiscoveredStores {
    // The clamped radius drives both the searches and the final distance filter, e.g. 50 becomes
    // 150 and 20000 becomes 15000.
    val radius = requestedRadius.coerceIn(150.0, 15_000.0)
    if (!config.backend.isConfigured()) {
        throw IllegalStateException("Live store search needs the Google Maps configuration. This build is not ready for nearby-store testing.")
    }

    // At most three searches run at the same time.
    val mapsGate = Semaphore(3)
    // The per-type retries run one at a time.
    val retryLock = kotlinx.coroutines.sync.Mutex()
    // Type-group searches are added first, so results[index] below lines up with
    // placeTypeGroups[index]; reordering this list would break the truncation check.
    val attempts = buildList<suspend () -> StoreResults> {
        if (query.isBlank()) {
            PlaceTypeFilter.placeTypeGroups.forEach { types ->
                add { NearbyStoreSearch2(config, origin, radius, types)() as StoreResults }
            }
            add { StoreLookupCoroutine(config, origin, radius)() as StoreResults }
            // Only the first 20 keywords in sorted order are searched; a blank query with more
            // than 20 keywords sets the returned incomplete flag.
            keywords.sorted().take(20).forEach { keyword ->
                add { labelLookup(config, origin, radius, keyword)() as StoreResults }
            }
        } else {
            add { labelLookup(config, origin, radius, query)() as StoreResults }
        }
    }
    val results = attempts.map { attempt ->
        async { app.offers.GuardedRunner(mapsGate, attempt)(this) as Result<StoreResults> }
    }.awaitAll()
    val successes = results.mapNotNull { it.getOrNull() }
    val places = successes.toMutableList()
    if (places.isEmpty()) {
        // Reached only when every attempt failed; the first attempt's exception is rethrown, and
        // the list always holds at least one attempt.
        throw results.first().exceptionOrNull() ?: IllegalStateException("Store search unavailable. Try again when online.")
    }

    var searchWasCapped = false
    if (query.isBlank()) {
        // Type groups whose results were truncated are searched again one type at a time.
        val keywordSets = PlaceTypeFilter.placeTypeGroups.withIndex()
            .filter { (index, types) ->
                results[index].getOrNull()?.truncated == true && types.size > 1
            }
            .flatMap { it.value }
            .distinct()
            .take(8)
        val pageResults = keywordSets.map { keywords ->
            async { app.offers.ParseOffersCoroutine(retryLock, config, origin, radius, keywords)(this) }
        }.awaitAll()
        // A null retry result marks the search as capped; the truncated group result itself stays
        // in places, so the final flag stays true even when retries succeed.
        pageResults.forEach { res ->
            if (res == null) {
                searchWasCapped = true
            } else {
                places += res
            }
        }
    }

    // Drops closed places, non-finite or out-of-range coordinates, names not matching the query
    // and repeated ids (the first kept), then anything beyond the clamped radius.
    val nearbyPlaces = places.flatMap(StoreResults::places)
        .filter { place ->
            !place.closed &&
                place.lat.isFinite() && place.lng.isFinite() &&
                place.lat in -90.0..90.0 && place.lng in -180.0..180.0
        }
        .filter { it.name.matchesQuery(query) }
        .distinctBy(StorePlace::id)
        .map { place -> place to distanceMeters(origin.lat, origin.lng, place.lat, place.lng) }
        .filter { (_, distance) -> distance <= radius }
    // The last key buckets coordinates into 1/200-degree cells, e.g. lat 51.5074 and lng -0.1278
    // give "10301:-26".
    val branches = nearbyPlaces
        .sortedBy { (_, distance) -> distance }
        .map { (place, distance) ->
            val original = place.name
            val display = MerchantNames.displayNameFor(original, keywords) ?: original
            Branch(
                "google:" + place.id, display, original,
                place.address, place.lat, place.lng, distance.roundToInt(),
                "${(place.lat * 200).roundToInt()}:${(place.lng * 200).roundToInt()}",
                System.currentTimeMillis()
            )
        }

    // The flag is set by a capped retry, any failed attempt, any truncated result, or more than 20
    // keywords on a blank query.
    return DiscoveredStores(
        ArrayList(branches),
        nearbyPlaces.flatMap { (place, _) -> place.attributions }.distinct(),
        searchWasCapped ||
            results.any { it.isFailure } ||
            places.any(StoreResults::truncated) ||
            (query.isBlank() && keywords.size > 20)
    )
}
