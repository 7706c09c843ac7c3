/*
 * Starts location polling tied to the lifecycle, but only if the screen, permission and tracking
 * flags are all true at the moment this block starts.
 */
package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

// Once all three flags are set, runs location polling for as long as the lifecycle is started.
internal fun readyWatchJob(
    lifecycle: Lifecycle,
    screenReady: MutableState<Boolean>,
    permissionGranted: MutableState<Boolean>,
    trackingEnabled: MutableState<Boolean>,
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
    if (screenReady.value && permissionGranted.value && trackingEnabled.value) {
        // The flags are read once, not watched, so a later change needs this job relaunched.
        // Polling restarts each time the lifecycle reaches STARTED and is cancelled below that, so
        // every restart begins with a fresh first pass.
        lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            locationPollJob(
                repository,
                context,
                lastFix,
                nearbyOffers,
                nearbyStores,
                statusText,
                loading,
                loadError,
                trackingState,
                trackingError,
            ),
        )
    }
}
