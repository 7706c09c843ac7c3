// Stands for the Places SDK's client (Places.createClient, PlacesClient, and the internal text-search call
// PlaceSearchPager makes): Google's Places service can't be had, so searches are answered on this machine from
// a JSON list of places a run gives (-Dstores=file, or StorePlaces.load in a test), computing distance, radius,
// type and text matches, ranking and paging from each request. The model and request classes are the SDK's own.
package places.search

import android.content.Context
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.SearchByTextRequest
import com.google.android.libraries.places.api.net.SearchByTextResponse
import com.google.android.libraries.places.api.net.SearchNearbyRequest
import com.google.android.libraries.places.api.net.SearchNearbyResponse
import java.io.File
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.json.JSONArray

/** `Places.createClient(context)`: the replacement client over the run's list of places. */
object Places {
    @JvmStatic
    fun createClient(context: Context): StorePlaces = StorePlaces.current
}

/**
 * The replacement Places client. Each place of the list is a JSON object: `id`, `name`, `address`, `lat`,
 * `lng`, `types` (Places types), `website`, `businessStatus` (OPERATIONAL, CLOSED_TEMPORARILY,
 * CLOSED_PERMANENTLY) and `attributions`.
 */
class StorePlaces(val places: List<Place>) {
    /** Places of [types] within the request's circle, nearest first (or in list order), at most maxResultCount. */
    fun searchNearby(request: SearchNearbyRequest): Task<SearchNearbyResponse> {
        val bounds = request.locationRestriction as CircularBounds
        val types = request.includedTypes.toSet()
        val found = places
            .filter { types.isEmpty() || it.placeTypes.orEmpty().any(types::contains) }
            .filter { distance(bounds.center, it.location!!) <= bounds.radius }
            .let { list ->
                if (request.rankPreference == SearchNearbyRequest.RankPreference.DISTANCE) list.sortedBy { distance(bounds.center, it.location!!) } else list
            }
            .take(request.maxResultCount ?: 20)
        return Tasks.forResult(SearchNearbyResponse.newInstance(found.map { it.only(request.placeFields) }))
    }

    /** The first page of a text search. */
    fun searchByText(request: SearchByTextRequest): Task<SearchByTextResponse> {
        val bounds = request.locationBias as? CircularBounds
        val page = textPage(request.textQuery, bounds?.center, bounds?.radius, request.maxResultCount ?: 20, null)
        return Tasks.forResult(SearchByTextResponse.newInstance(page.first.map { it.only(request.placeFields) }))
    }

    /** The place of a `FetchPlaceRequest`'s id; an unknown id fails as the service's NOT_FOUND does. */
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = places.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(ApiException(Status(9013, "NOT_FOUND: no place ${request.placeId}")))
        return Tasks.forResult(FetchPlaceResponse.newInstance(place.only(request.placeFields)))
    }

    /**
     * One page of the places matching [query] (by name, address or type, e.g. "arts and crafts stores" for
     * `arts_and_crafts_store`), nearest to [center] first when the request is biased to a circle, those
     * inside it before those outside; [token] is the index the page starts at, and the second value the next
     * page's token, if more are left.
     */
    fun textPage(query: String, center: LatLng?, radius: Double?, size: Int, token: String?): Pair<List<Place>, String?> {
        val matching = places.filter { matches(it, query) }.let { list ->
            if (center == null) list else list.sortedWith(compareBy<Place>({ radius != null && distance(center, it.location!!) > radius }, { distance(center, it.location!!) }))
        }
        val start = token?.toIntOrNull() ?: 0
        val end = minOf(matching.size, start + size)
        return matching.subList(minOf(start, end), end) to (if (end < matching.size) end.toString() else null)
    }

    private fun matches(place: Place, query: String): Boolean {
        val text = query.trim().lowercase(Locale.ROOT)
        if (text.isEmpty()) return false
        val type = text.removeSuffix("s").replace(' ', '_')
        return place.displayName.orEmpty().lowercase(Locale.ROOT).contains(text) ||
            place.formattedAddress.orEmpty().lowercase(Locale.ROOT).contains(text) ||
            place.placeTypes.orEmpty().any { it == type || it == text.replace(' ', '_') }
    }

    /** The place with only the [fields] a request asked for, as the service answers. */
    fun Place.only(fields: List<Place.Field>): Place {
        val builder = Place.builder()
        if (Place.Field.ID in fields) builder.setId(id)
        if (Place.Field.DISPLAY_NAME in fields) builder.setDisplayName(displayName)
        if (Place.Field.FORMATTED_ADDRESS in fields) builder.setFormattedAddress(formattedAddress)
        if (Place.Field.LOCATION in fields) builder.setLocation(location)
        if (Place.Field.BUSINESS_STATUS in fields) builder.setBusinessStatus(businessStatus)
        if (Place.Field.WEBSITE_URI in fields) builder.setWebsiteUri(websiteUri)
        if (Place.Field.TYPES in fields) builder.setPlaceTypes(placeTypes)
        builder.setAttributions(attributions.orEmpty())
        return builder.build()
    }

    companion object {
        /** The list the app's searches read: the -Dstores file's, until a test loads another. */
        @Volatile
        @JvmStatic
        var current: StorePlaces = StorePlaces(System.getProperty("stores")?.let { parse(File(it).readText()) } ?: emptyList())

        /** Makes [json] (a JSON array of places) the list searches are answered from. */
        @JvmStatic
        fun load(json: String) {
            current = StorePlaces(parse(json))
        }

        @JvmStatic
        fun parse(json: String): List<Place> {
            val array = JSONArray(json)
            return (0 until array.length()).map { index ->
                val item = array.getJSONObject(index)
                val types = item.optJSONArray("types")
                val attributions = item.optJSONArray("attributions")
                Place.builder()
                    .setId(item.getString("id"))
                    .setDisplayName(item.optString("name"))
                    .setFormattedAddress(item.optString("address"))
                    .setLocation(LatLng(item.getDouble("lat"), item.getDouble("lng")))
                    .setPlaceTypes((0 until (types?.length() ?: 0)).map { types!!.getString(it) })
                    .setBusinessStatus(Place.BusinessStatus.valueOf(item.optString("businessStatus", "OPERATIONAL")))
                    .setWebsiteUri(item.optString("website").takeIf { it.isNotEmpty() }?.let(Uri::parse))
                    .setAttributions((0 until (attributions?.length() ?: 0)).map { attributions!!.getString(it) })
                    .build()
            }
        }

        /** Great-circle distance in metres. */
        @JvmStatic
        fun distance(a: LatLng, b: LatLng): Double {
            val dLat = Math.toRadians(b.latitude - a.latitude)
            val dLng = Math.toRadians(b.longitude - a.longitude)
            val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2).pow(2)
            return 2 * 6_371_000.0 * asin(sqrt(h))
        }
    }
}
