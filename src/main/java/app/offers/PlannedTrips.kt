package app.offers

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.util.UUID
import org.json.JSONObject

/**
 * Planned trips: a trip to a merchant (and place, when one is known) kept in the owner's `trips`
 * section, newest first; for a signed-in account also queued as `POST /v1/trips`. The server's id
 * of a queued trip is kept under `created-trip:<local id>` once it is sent, and
 * `DELETE /v1/trips/{id}` names it.
 */
suspend fun AccountApiClient.createTrip(merchantId: String, title: String, placeId: String?) {
    val input = JSONObject().put("merchantId", merchantId).put("title", title).putOpt("placeId", placeId)
    val trip = JSONObject(input.toString()).put("id", UUID.randomUUID().toString()).put("createdAt", Instant.now().toString())
    OfferActionCoroutine(this).syncTrip(input, trip, null)
}

/** Cancels a planned trip: it leaves the list, and a signed-in account's server is told. */
suspend fun AccountApiClient.cancelTrip(id: String) = deleteTrip(this, id)

/** "Plan a trip to this store": a trip to the coupon's merchant (TripSaveCoroutine 0). */
suspend fun AccountApiClient.saveTrip(trip: Coupon) = TripSaveCoroutine(this, trip, 0).invoke()

/** Another name the callers give the coupon's id. */
val Coupon.id2: String get() = id

/** The path a queued change is sent to: a trip's DELETE names the server's id once its POST has been sent. */
internal suspend fun AccountApiClient.sentPath(path: String): String {
    val id = path.removePrefix("/v1/trips/").takeIf { it != path } ?: return path
    return "/v1/trips/" + (repository.readMeta(owner, "created-trip:$id") ?: id)
}

/** After a queued trip's POST: its local id (`trip-local:<key>`) is mapped to the id the server gave it. */
internal suspend fun AccountApiClient.recordSent(key: String, path: String, reply: JSONObject) {
    if (path != "/v1/trips") return
    val local = repository.readMeta(owner, "trip-local:$key") ?: return
    repository.saveMeta(Metadata(owner, "created-trip:$local", reply.getJSONObject("trip").getString("id")))
}

/** The Nearby area's planned trips, each with its "Cancel trip" button (TopBarActions' cancel icon). */
internal fun LazyListScope.plannedTrips(trips: List<JSONObject>, cancel: (String) -> Unit) {
    if (trips.isEmpty()) return
    item { Text("Planned trips", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
    items(trips, key = { it.optString("id") }) { trip ->
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(trip.optString("title"), Modifier.weight(1f))
            IconButton(onClick = { cancel(trip.optString("id")) }, content = cancelTripIcon)
        }
    }
}

/** The "Cancel trip" icon: TopBarActions' cancel variant. */
@Suppress("UNCHECKED_CAST")
private val cancelTripIcon = composableLambdaInstance(CANCEL_TRIP_KEY, false, TopBarActions(4)) as @Composable () -> Unit

private const val CANCEL_TRIP_KEY = 1104
