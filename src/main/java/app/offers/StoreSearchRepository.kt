/*
 * Guards live store searches. reserveRequest counts daily requests in private preferences and
 * throws once a quota is used up. searchLive limits a search block to 30 seconds and turns
 * timeouts and Places API errors into IllegalStateExceptions with user-facing text. toStore
 * converts a Place into a StorePlace.
 */
package app.offers

import android.content.Context
import app.renvavan.PocketApp
import com.google.android.libraries.places.api.model.Place
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.internal.l20
import places.search.Places
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class StoreSearchRepository(val app: PocketApp) {
    private val prefs = app.getSharedPreferences("maps-request-budget", Context.MODE_PRIVATE)
    val mapsClient = lazy { Places.createClient(app) }
    val lock = lazy { l20(mapsClient.value) }

    val fieldMask =
        listOf(
            Place.Field.ID,
            Place.Field.DISPLAY_NAME,
            Place.Field.FORMATTED_ADDRESS,
            Place.Field.LOCATION,
            Place.Field.BUSINESS_STATUS,
        )

    fun hasApiKey(): Boolean =
        "YOUR_MAPS_API_KEY".isNotBlank()

    fun isConfigured(): Boolean = hasApiKey()

    /**
     * Delegates to searchLive, so only its timeout and error mapping apply; no quota is reserved.
     */
    suspend fun <T> runLimited(block: suspend () -> T): T = searchLive(block)

    fun toStore(place: Place): StorePlace? = Companion.toStore(place)

    fun reserveRequest(websiteLookup: Boolean) {
        // The lock lives in the companion object and is shared by all instances, so concurrent
        // reservations cannot both read the same count.
        synchronized(LOCK) {
            val today = LocalDate.now(ZoneOffset.UTC).toString()
            val sameDay = prefs.getString("day", null) == today
            // Counters are keyed to the UTC date. A stored day other than today restarts both
            // counts at zero.
            val requests = if (sameDay) prefs.getInt("requests", 0) else 0
            // Example: with 119 stored, the call passes and saves 120; the next call that day
            // fails.
            check(requests < DAILY_TOTAL_REQUEST_LIMIT) {
                "Today's live store-search limit has been reached. Saved coupons and store reminders remain available; new searches resume tomorrow."
            }
            val websites = if (prefs.getString("day", null) == today) prefs.getInt("websites", 0) else 0
            // Calls without a website lookup skip this limit. All checks run before the write, so
            // a rejected call uses no quota.
            check(!websiteLookup || websites < DAILY_WEBSITE_LOOKUP_LIMIT) {
                "Today's website lookup limit has been reached. Known retailer links remain available."
            }
            // commit writes synchronously, and a false result becomes an exception rather than a
            // silently unsaved count.
            check(
                prefs.edit()
                    .putString("day", today)
                    .putInt("requests", requests + 1)
                    .putInt("websites", websites + if (websiteLookup) 1 else 0)
                    .commit(),
            ) { "Could not save the store-search request count." }
        }
    }

    suspend fun <T> searchLive(
        block: suspend () -> T,
    ): T =
        try {
            // A timeout is itself a CancellationException, so it must be caught first to get a
            // user message. Other cancellations are rethrown unchanged so that coroutine
            // cancellation still propagates.
            withTimeout(30_000L) { block() }
        } catch (t: TimeoutCancellationException) {
            throw IllegalStateException("Store search timed out. Please try again.", t)
        } catch (c: CancellationException) {
            throw c
        } catch (error: ApiException) {
            throw IllegalStateException(
                when (error.statusCode) {
                    7 -> "Store search needs an internet connection. Your saved coupons are still available."
                    8, 13, 14 -> "Google Maps is temporarily unavailable. Please try again."
                    9010, 9011, 9012 -> "Google Maps access or billing is not configured for this app."
                    else -> "Live store search could not complete (Google status ${error.statusCode}). Please try again."
                },
                error,
            )
        }

    companion object {
        private val LOCK = Any()
        private const val DAILY_TOTAL_REQUEST_LIMIT = 120
        private const val DAILY_WEBSITE_LOOKUP_LIMIT = 20

        fun toStore(place: Place): StorePlace? {
            // A place lacking an id, location or non-blank name yields null. A missing address
            // becomes empty text.
            val id = place.id ?: return null
            val location = place.location ?: return null
            val name = place.displayName?.takeIf { value -> value.isNotBlank() } ?: return null
            return StorePlace(
                id = id,
                name = name,
                address = place.formattedAddress.orEmpty(),
                lat = location.latitude,
                lng = location.longitude,
                closed = place.businessStatus == Place.BusinessStatus.CLOSED_PERMANENTLY,
                attributions = place.attributions ?: emptyList(),
            )
        }
    }
}
