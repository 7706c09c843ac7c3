/*
 * Routes geofence transition broadcasts from Play services location. Dwell events with a usable
 * fix start an ArrivalAlertJob on an IO coroutine, and exits from the region-refresh fence queue a
 * RegionRefreshWorker. Events that fail to parse or report an error are dropped, and enter
 * transitions do nothing.
 */
package app.renvavan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.offers.ArrivalAlertJob
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GeofenceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent == null || geofencingEvent.hasError()) return

        when (geofencingEvent.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> {}
            Geofence.GEOFENCE_TRANSITION_DWELL -> {
                // Ignore inaccurate or stale triggering fixes.
                val fix = geofencingEvent.triggeringLocation
                // Android reports accuracy in metres and speed in metres per second. A fix with 40
                // m accuracy, taken 60 s ago and moving at 1.2 m/s, passes. A fix with 200 m
                // accuracy, or one 200 s old, or one moving at 4 m/s, returns early.
                if (fix == null || fix.accuracy > 150f ||
                    System.currentTimeMillis() - fix.time > 180_000L ||
                    // ignore fixes taken while moving fast
                    (fix.hasSpeed() && fix.speed > 3.5)
                ) return
                // goAsync keeps the broadcast open after onReceive returns. The PendingResult is
                // handed to the job, which owns finishing it.
                val pending = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    // The check-in (repository.checkInRegion, written as ArrivalAlertJob) finishes the broadcast in its finally.
                    ArrivalAlertJob(context, geofencingEvent, pending).run(this)
                }
            }
            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                // Only an exit from the fence with request id region-refresh counts. A null
                // geofence list becomes empty and yields false.
                val fromRefresh = geofencingEvent.triggeringGeofences.orEmpty()
                    .any { it.requestId == "region-refresh" }
                if (fromRefresh) {
                    // APPEND chains this after any queued refresh, and the refresh waits for an
                    // unmetered network.
                    WorkManager.getInstance(context).enqueueUniqueWork(
                        "refresh-region", ExistingWorkPolicy.APPEND,
                        OneTimeWorkRequestBuilder<RegionRefreshWorker>()
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.UNMETERED)
                                    .build()
                            )
                            .build(),
                    )
                }
            }
        }
    }
}
