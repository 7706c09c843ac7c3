/*
 * Runs as a WorkManager coroutine worker that, when location permissions and arrival alerts are
 * on, gets a fresh current position and, unless the saved region is both recent and nearby, runs a
 * nearby store search around that position and then reloads geofences. Disabled or unpermitted
 * cases end early with success, while a missing or poor location fix, or any exception from the
 * location request onward, ends with retry.
 */
package app.renvavan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.internal.location.zzct
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import app.async.GeofenceRegistrar
import kotlinx.coroutines.tasks.await
import app.offers.SearchCenter
import app.offers.WalletScreens
import app.offers.getCouponMeta
import app.offers.isEnabled
import app.offers.localSettings
import app.offers.metaStore
import location.FusedLocationClient

class RegionRefreshWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val appContext = applicationContext
        // This lookup and the checks below sit outside the try block, so only steps from the
        // location request onward are turned into a retry.
        val repository = (appContext as PocketApp).repository
        zzct(appContext)
        val hasForegroundLocation =
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        val hasBackgroundLocation =
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        // Both fine and background location are required, and lacking either ends with success
        // rather than retry, so the work is not rescheduled with backoff.
        if (!hasForegroundLocation || !hasBackgroundLocation) {
            return Result.success()
        }
        val settings = repository.loadJson("preferences")
        if (!settings.optBoolean("arrivalAlerts")) return Result.success()
        if (!repository.localSettings.isEnabled()) return Result.success()
        return try {
            // A null fix from the current-location request asks WorkManager to retry later.
            val location =
                FusedLocationClient(appContext).getCurrentLocation(
                    LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
                    null,
                ).await() ?: return Result.retry()
            val locationAge = System.currentTimeMillis() - location.time
            // The fix must be no older than 180,000 ms (3 minutes) and accurate within 1,000 m; a
            // fix 4 minutes old gives an age of 240,000, which triggers a retry.
            if (locationAge > 3 * 60 * 1000L || location.accuracy > 1_000f) {
                return Result.retry()
            }
            val region = repository.loadJson("region")
            // A missing or non-numeric timestamp becomes 0, so the 6-hour window below always
            // counts as expired.
            val refreshedAt =
                repository.metaStore.getCouponMeta(repository.owner, "region-time")
                    ?.toLongOrNull() ?: 0L
            // The stored region is recent and close to the current location, so no new search is needed.
            val recentlyRefreshedNearby =
                region.has("lat") &&
                    region.has("lng") &&
                    (System.currentTimeMillis() - refreshedAt) < 6 * 60 * 60 * 1000L &&
                    WalletScreens.distanceMeters(
                        region.getDouble("lat"),
                        region.getDouble("lng"),
                        location.latitude,
                        location.longitude,
                    ) < 1_500.0
            // For example, a region refreshed 2 hours ago (under 21,600,000 ms) whose centre is
            // 900 m away skips the search.
            if (recentlyRefreshedNearby) return Result.success()
            // Searches with an empty query around the current coordinates.
            WalletScreens.searchNearbyStores(
                repository,
                SearchCenter(location.latitude, location.longitude),
                "",
            )
            // Geofences are reloaded only after the search has returned.
            GeofenceRegistrar(appContext, repository).reloadGeofences()
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
