/*
 * Searches for places matching the query around a SearchCenter within a radius and merges up to
 * three result pages into one StoreResults. Every request is preceded by
 * searcher.reserveRequest(false). The first request goes through searcher.lock, and each later one
 * is driven by the token returned with the previous page. Places are converted with
 * searcher.toStore, dropping those that map to null.
 */
package app.offers

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.internal.b50
import com.google.android.libraries.places.internal.l20
import kotlinx.coroutines.tasks.await

class PlaceSearchPager(
    private val query: String,
    private val searcher: StoreSearchRepository,
    private val location: SearchCenter,
    private val radius: Double,
) {
    suspend fun search(): StoreResults {
        val request = y8.t_2.b(query, searcher.fieldMask)
        request.c = 20
        val center = LatLng(
            location.lat,
            location.lng
        )
        request.b = x8.y_2(center, radius)
        val searchRequest = request.a()
        searcher.reserveRequest(false)
        // The cast fails with ClassCastException if lock.value holds another type; await suspends
        // until the Task completes and rethrows its failure.
        val page = (searcher.lock.value as l20).d(searchRequest, b50.PROGRAMMATIC_API).await() as y8.v_2
        // Copies the first page so later pages can be appended to it.
        val places = ArrayList(page.a)
        var token = page.c
        var requestIndex = 1
        // Follow at most two further result pages
        while (token != null && token.f != null && requestIndex < 3) {
            searcher.reserveRequest(false)
            // The token's flag is checked and then set, so reusing one token for a second request
            // throws instead of sending it again.
            if (token.b) {
                throw IllegalStateException("Too many concurrent requests")
            }
            token.b = true
            val pageToken = token.f as String?
            val nextTask: Task<*> = if (pageToken != null) {
                val nextRequest = token.e as y8.s_2
                nextRequest.g = pageToken
                nextRequest.h = token.a
                nextRequest.i = nextRequest.i or 0x20
                (token.c as l20).d(nextRequest.a(), token.d as b50)
                    .onSuccessTask(com.google.android.libraries.places.internal.l_2(token, 10))
            } else {
                val emptyPlaces = ja.t0_2.e
                val emptyResponse = y8.u_2()
                if (emptyPlaces == null) {
                    throw NullPointerException("Null places")
                }
                emptyResponse.a = emptyPlaces
                emptyResponse.e = 1
                emptyResponse.g = 1
                Tasks.forResult(emptyResponse.a())
            }
            // Pages are appended in request order, and the token from the page just read decides
            // whether the loop goes on.
            val nextPage = nextTask.await() as y8.v_2
            places.addAll(nextPage.a)
            token = nextPage.c
            requestIndex++
        }
        val results = places.mapNotNull(searcher::toStore)
        // The flag reports whether another page remained after the request cap, not whether any
        // stores were found.
        return StoreResults(results, token?.f != null)
    }
}
