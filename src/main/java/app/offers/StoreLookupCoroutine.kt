package app.offers

/**
 * Holds the backend, center and radius until the suspend function runs the search.
 */
internal class StoreLookupCoroutine(
    private val backend: PlaceTypeFilter,
    private val location: SearchCenter,
    private val radius: Double,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Searches for arts and crafts stores around the given center within the radius
        return backend.backend.searchLive { PlaceSearchPager(
        "arts and crafts stores", backend.backend, location, radius).search() }
    }
}
