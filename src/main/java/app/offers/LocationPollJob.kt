/*
 * Repeatedly requests a location update and hands each fix to a handler that fills the
 * nearby-offers, stores, status, loading and error states. A pass goes ahead only if tracking is
 * enabled in settings, coarse location permission is granted and device location is on. If any of
 * these fails, that pass does nothing but still waits before the next one.
 */
package app.offers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Polls every 30 seconds while the scope is active; only the first pass is reported as the initial one.
internal fun locationPollJob(
    repository: PocketRepository,
    context: Context,
    lastFix: MutableState<*>,
    nearbyOffers: MutableState<*>,
    nearbyStores: MutableState<*>,
    statusText: MutableState<*>,
    loading: MutableState<*>,
    loadError: MutableState<*>,
    trackingState: MutableState<*>,
    trackingError: MutableState<*>,
): suspend CoroutineScope.() -> Unit = {
    var firstPass = true
    while (isActive) {
        if (repository.settings.isTrackingEnabled()) {
            // This value is captured before the checks run. If any check skips the first pass, no
            // later pass is ever marked initial.
            val initial = firstPass
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                val locationManager = context.getSystemService(LocationManager::class.java)
                if (LocationManagerCompat.isLocationEnabled(locationManager!!)) {
                    SharedContent.trackLocation(
                        repository,
                        trackingState,
                        lastFix,
                        trackingError,
                        LocationFixHandler(
                            repository,
                            initial,
                            context,
                            lastFix,
                            nearbyOffers,
                            nearbyStores,
                            statusText,
                            loading,
                            loadError,
                            null,
                        ),
                    )
                }
            }
        }
        // The flag is cleared after every pass, whether skipped or not. The delay is cancellable,
        // so cancelling the scope ends the loop mid-wait.
        firstPass = false
        delay(30_000L)
    }
}
