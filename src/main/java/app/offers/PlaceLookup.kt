/*
 * Wraps one Places API call as a suspend function value, chosen by mode. One path is a text search
 * that turns a free-form query into latitude and longitude. The other is a place-details fetch
 * that returns a checked website link. Each path calls reserveRequest on the repository before
 * using the maps client, and failures reach the caller as thrown exceptions.
 */
package app.offers

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.SearchByTextRequest
import kotlinx.coroutines.tasks.await
import java.net.URI
import java.util.regex.Pattern

internal class PlaceLookup(private val client: StoreSearchRepository, private val query: String, private val mode: Int) : suspend () -> Any? {
    // mode 0 resolves the query to a search center, any other mode resolves the website of a "google:" place id
    override suspend fun invoke(): Any? = when (mode) { 0 -> searchCenter() else -> websiteUrl() }

    /**
     * Asks for a single result with only the ID and location fields. When no place comes back,
     * error throws an IllegalStateException that carries the user-facing message.
     */
    private suspend fun searchCenter(): SearchCenter? { client.reserveRequest(false); return client.mapsClient.value.searchByText(SearchByTextRequest.builder(query, listOf(Place.Field.ID, Place.Field.LOCATION)).setMaxResultCount(1).build()).await().places.firstOrNull()?.location?.let { SearchCenter(it.latitude, it.longitude) } ?: error("That location could not be found. Try a city and state or ZIP code.") }
    private suspend fun websiteUrl(): String? {
        client.reserveRequest(true)
        val id = query.removePrefix("google:")
        val raw = client.mapsClient.value.fetchPlace(FetchPlaceRequest.builder(id, listOf(Place.Field.WEBSITE_URI)).build()).await().place.websiteUri?.toString()
        if (raw.isNullOrBlank()) return null
        // Only public web hosts are accepted, and the link is upgraded to https
        return runCatching { val uri = URI(raw.trim()); check(uri.scheme in listOf("https","http") && uri.userInfo == null && uri.port in listOf(-1,80,443)); val host = checkNotNull(uri.host).lowercase(); check(host.contains('.') && host != "localhost" && !host.endsWith(".local") && !host.endsWith(".internal") && !Pattern.compile("[0-9.]+").matcher(host).matches() && ':' !in host); URI("https",null,host,-1,uri.path,uri.query,uri.fragment).toASCIIString() }.getOrNull()
    }
}
