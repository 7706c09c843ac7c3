package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState
import app.renvavan.PocketApp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import com.google.android.gms.tasks.CancellationTokenSource
import o0.BackgroundTaskCoroutine
import t7.LocationRepository
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A point as DeviceFix, NearbyStoreSearch2 and LabelResolveJob name it: the search centre's latitude and longitude. */
typealias LatLng = SearchCenter
typealias LatLng2 = SearchCenter
typealias GeoPoint = SearchCenter

/** A fix as o0.BackgroundTaskCoroutine kind 8 gives it. */
typealias LocationFix = DeviceFix

/** A store the Nearby area lists: a branch found around the user. */
typealias NearbyStore = Branch

/** Where the map looks after a new fix, under the loader's name for it. */
typealias MapSearch = MapFocus

/** Great-circle distance in metres between two points. */
fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * 6_371_000.0 * asin(sqrt(h))
}

/** A blank query matches every name; otherwise the name contains it, ignoring case. */
fun String.matchesQuery(query: String): Boolean = query.isBlank() || contains(query.trim(), ignoreCase = true)

/** Whether a page was full, so more results may exist (StoreResults.limited). */
val StoreResults.truncated: Boolean get() = limited

/** Merchant names of found places. */
object MerchantNames {
    /** The merchant id a place's name stands for, among the known ones and [keywords]; null for another store. */
    fun displayNameFor(placeName: String, keywords: Set<String>): String? = MerchantLinks.findMerchant(placeName, keywords)

    /** A name reduced to lowercase ASCII letters and digits, as merchants are compared. */
    fun normalize(name: String): String = StoreCatalog2.normalizeStoreName(name)
}

/** The labels stores are searched by: a merchant id's name. */
object LabelAliases {
    val byLabel: Map<String, String> get() = MerchantLinks.merchantNames
}

/** LabelResolveJob's view of the search: the filter whose repository runs it. */
typealias SearchViewModel = PlaceTypeFilter

val PlaceTypeFilter.repository: StoreSearchRepository get() = backend

/** Runs a search within the daily budget and timeout. */
suspend fun StoreSearchRepository.request(block: suspend () -> Any?): Any? = runLimited(block)

/** A text search for [query] around [center]: up to three pages of stores. */
class LabelQuery(
    private val query: String,
    private val repository: StoreSearchRepository,
    private val center: SearchCenter,
    private val radius: Double,
    private val continuation: Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = PlaceSearchPager(query, repository, center, radius).search()
}

/** ParseOffersCoroutine's names for the search parts: the filter, the centre, a page of stores. */
typealias OfferApi = PlaceTypeFilter
typealias OfferFilter = SearchCenter
typealias OfferResult = StoreResults

val PlaceTypeFilter.runner: StoreSearchRepository get() = backend

suspend fun StoreSearchRepository.execute(block: suspend () -> StoreResults?): StoreResults? = runLimited(block)

/** A nearby search of the single types [terms] (a retry of a truncated type group). */
class FetchOffersCall(
    private val center: SearchCenter,
    private val radius: Double,
    private val backend: StoreSearchRepository,
    private val terms: List<String>,
    private val continuation: Any?,
) : suspend () -> StoreResults? {
    override suspend fun invoke(): StoreResults? = NearbyStoreSearch2(center, radius, backend, terms)() as StoreResults
}

/** The device's location: a current fix from the fused location client, within 20 seconds. */
class LocationClient(private val context: Context) {
    /** The fix, or null when the device has none; a TimeoutCancellationException after 20 seconds. */
    suspend fun awaitLocation(): DeviceFix? = withTimeout(20_000L) {
        BackgroundTaskCoroutine(LocationRepository(context.applicationContext as PocketApp), CancellationTokenSource(), 8).invoke(null) as DeviceFix?
    }
}

val AccountApiClient.locationClient: LocationClient get() = LocationClient(context)

/** The Places search of this app, with its daily request budget. */
val AccountApiClient.storeSearch: StoreSearchRepository get() = StoreSearchRepository(context.applicationContext as PocketApp)

/** Moves the search to [point], [radius] metres around it: the map's camera and the next store search follow. */
fun AccountApiClient.addSample(search: MutableState<MapSearch?>, point: SearchCenter, radius: Double) {
    lastLocation = Place(point, radius)
    search.value = MapFocus(MapArea(point, radius), (search.value?.revision ?: 0) + 1)
}

/**
 * The stores around [center] (within the last search's radius, 4 km at first), nearest first: for a blank
 * [query] those of the store types and those named like the merchants of the saved coupons; else those
 * matching [query].
 */
suspend fun AccountApiClient.searchNearbyStores(center: SearchCenter, query: String): List<NearbyStore> = coroutineScope {
    val keywords = loadCoupons().map { it.merchantId }.filter { it.isNotBlank() }.toSet()
    @Suppress("UNCHECKED_CAST")
    (NearbyStoreSearch(lastLocation?.distance ?: 4_000.0, PlaceTypeFilter(storeSearch), query, keywords, center).branches as List<NearbyStore>)
        // The stores around the device (a blank query) are the region the arrival alerts watch.
        .also { if (query.isBlank()) saveRegion(center, it) }
}
