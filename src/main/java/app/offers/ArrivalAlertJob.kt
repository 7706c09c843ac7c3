/*
 * Handles a geofence broadcast by deciding whether to post one arrival notification about nearby
 * personal offers. Control runs through a chain of early returns: the preference toggle, both
 * location permissions, matching triggered branches to usable, unmuted coupons, a daily cap and a
 * per-area cooldown. Counters and timestamps in repository metadata are written only after the
 * notification posts. The finally block calls finish() on every path, including early returns and
 * exceptions.
 */
package app.offers

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.renvavan.PocketApp
import com.google.android.gms.location.LocationServices
import geofencing.GeofenceEvent
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope

internal class ArrivalAlertJob(
    private val context: Context,
    private val event: GeofenceEvent,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val app  = context.applicationContext as PocketApp
            val repo = app.repository
            val uid  = repo.owner()
            val preferences = repo.json("preferences")
            // A missing key reads as false, so alerts stay off unless the preference is explicitly
            // true.
            if (!preferences.optBoolean("arrivalAlerts")) return
            val client = LocationServices.getGeofencingClient(context)
            // Fine and background location must both be granted; if either is missing, the job
            // ends silently.
            val backgroundLocationAllowed = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            if (!backgroundLocationAllowed) return

            // Geofence request IDs are compared with branch ids. A null geofence list gives no
            // ids, so nothing matches and the job returns at the empty check.
            val ids = event.triggeringGeofences?.map { it.requestId }.orEmpty()
            val stores = repo.allBranches().filter { it.id in ids }
            val available = repo.coupons()
            // A branch qualifies when some coupon from the same merchant is usable at that store
            // and its merchant is not muted. A missing mutedMerchants array mutes nothing.
            val matched = stores.filter { store ->
                available.any { coupon ->
                    MerchantLinks.isSameMerchant(coupon.merchantId, store.merchantId) &&
                        coupon.isUsable("store", store.id)
                } && preferences
                    .optJSONArray("mutedMerchants")
                    .let { muted -> muted == null || !SheetParts.stringList(muted).contains(store.merchantId) }
            }
            if (matched.isEmpty()) return

            // An invalid stored zone falls back to the system zone. The date in that zone keys the
            // daily counter, so the day boundary follows the user's timezone.
            val zoneId = runCatching { ZoneId.of(preferences.optString("timezone", ZoneId.systemDefault().id)) }
                .getOrElse { ZoneId.systemDefault() }
            val today = LocalDate.now(zoneId).toString()
            // At most three arrival alerts per day
            var sentToday = repo.repository.readMeta(repo.owner(), "arrival-count:$today")
                ?.toIntOrNull() ?: 0
            // A missing or non-numeric counter reads as 0.
            if (sentToday >= 3) return

            // Cooldowns are kept per areaId, so branches in one area share one timer.
            val areaNames = matched.map { it.areaId }.distinct()
            // Each area alerts at most once every six hours
            val freshAreas = areaNames.filter { name ->
                val now = System.currentTimeMillis()
                val lastAlertAt = repo.repository.readMeta(repo.owner(), "arrival:$name")
                    ?.toLongOrNull() ?: 0L
                // For example, an alert at 10:00 blocks that area until 16:00. Areas never alerted
                // read 0 and always pass.
                now - lastAlertAt >= 6 * 60 * 60 * 1000L
            }
            if (freshAreas.isEmpty()) return

            val area = freshAreas.joinToString("|")
            // The branch is named only when exactly one matched. Matches in cooling-down areas
            // still count here.
            val title = if (matched.size == 1) {
                "Near ${matched.first().name}"
            } else {
                "Near a shopping area"
            }
            // The key combines the fresh areas with the current six-hour bucket index, which is
            // epoch millis divided by six hours.
            val posted = GmailOfferParser.postOfferNotification(
                context,
                repo,
                "arrival:$area:${System.currentTimeMillis() / (6 * 60 * 60 * 1000L)}",
                "arrival",
                title,
                "You have personal offers nearby.",
                null,
                uid
            )
            // Nothing is recorded when posting fails, so a failed post neither uses the daily cap
            // nor starts cooldowns.
            if (!posted) return

            // Epoch millis are stored as text, matching the toLongOrNull read above.
            freshAreas.forEach { name ->
                repo.repository.saveMeta(
                    Metadata(
                        repo.owner(), "arrival:$name", System.currentTimeMillis().toString()
                    )
                )
            }
            sentToday += 1
            repo.repository.saveMeta(Metadata(repo.owner(), "arrival-count:$today", sentToday.toString()))
        } finally {
            pendingResult.finish()
        }
    }
}
