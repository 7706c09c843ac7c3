/*
 * Runs suspend actions for offers, coupons, trips, store search and mail rechecks through the
 * wrapped AccountDeleter, then writes results into Compose state passed in by the caller. No
 * method catches errors. Each state write comes after the calls it depends on, so a failure leaves
 * that state unchanged.
 */
package app.offers

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.renvavan.PendingMutation
import java.time.Instant
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

internal class OfferActionCoroutine(private val api: AccountDeleter) {
    suspend fun searchOffers(
        merchantId: MutableState<String>,
        offers: MutableState<List<JSONObject>>,
        message: MutableState<String>,
    ) {
        val response =
            api.sendRequest(
                "/v1/offers/search",
                JSONObject().put("merchantId", merchantId.value),
            )
        // getJSONArray throws when the reply has no offers array, so the previous list stays
        // shown.
        offers.value = response.getJSONArray("offers").toJsonObjects()
        message.value = if (offers.value.isEmpty()) "No verified partner offers available." else ""
    }

    suspend fun mutePartner(
        partner: JSONObject,
        offers: MutableState<List<JSONObject>>,
        message: MutableState<String>,
        status: MutableState<String>,
    ) {
        api.sendRequest("/v1/mute", JSONObject().put("partnerId", partner.getString("partnerId")))
        // Hides the partner's offers locally instead of searching again, and only after the mute
        // request has returned.
        offers.value = offers.value.filterNot { it.optString("partnerId") == partner.optString("partnerId") }
        message.value = "Partner hidden"
        status.value = ""
    }

    suspend fun sendCouponReminder(
        coupon: Coupon,
        result: Result<Instant>,
        done: MutableState<Boolean>,
        message: MutableState<String>,
    ) {
        // getOrThrow rethrows a failed Result before anything is scheduled or reset.
        scheduleReminder(api, coupon, result.getOrThrow())
        done.value = false
        message.value = ""
    }

    suspend fun runSearch(
        area: MapArea,
        query: MutableState<String>,
        target: MutableState<List<StorePlace>>,
    ) {
        target.value = runDestinationSearch(api, area.center, area.radius, query.value)
    }

    suspend fun syncTrip(
        input: JSONObject,
        source: JSONObject,
        branch: JSONObject?,
    ) {
        // A remote owner's trip is queued as a pending POST keyed by a random id. A push is then
        // scheduled, and that local key is saved against the source id.
        if (api.isRemoteOwner()) {
            val localId = UUID.randomUUID().toString()
            api.repository.applyMutation(
                PendingMutation(
                    key = localId,
                    owner = api.owner,
                    path = "/v1/trips",
                    method = "POST",
                    body = input.toString(),
                ),
            )
            api.schedulePush()
            api.repository.saveMeta(
                BrowserRuntime(api.owner, "trip-local:$localId", source.getString("id")),
            )
        }
        // This changes the caller's source object itself, after the queued body was already
        // serialized from input.
        if (branch != null) source.put("branch", branch)
        // A missing trips array becomes an empty list, so the cache then holds just the new trip.
        val remote = api.loadJson("trips").optJSONArray("trips")?.toJsonObjects()
        // The new trip goes first, followed by the trips already known
        val merged = listOf(source) + remote.orEmpty()
        api.repository.saveMeta(
            BrowserRuntime(api.owner, "trips", JSONObject().put("trips", JSONArray(merged)).toString()),
        )
    }

    suspend fun refreshCoupon(
        coupon: Coupon,
        updated: JSONObject,
        target: MutableState<Coupon?>,
    ) {
        api.applyCorrection(coupon, updated)
        // The target becomes null if the reloaded coupons no longer contain this id.
        val refreshed = api.loadCoupons().firstOrNull { it.id == coupon.id }
        target.value = refreshed
    }

    suspend fun recheckGmail(
        source: ChatGptSession,
        queuedCount: MutableIntState,
        message: MutableState<String>,
    ) {
        api.gmailSync.recheck()
        queuedCount.intValue = source.countQueued()
        message.value = "Gmail rechecked. " + queuedCount.intValue + " difficult emails are waiting."
    }
}
