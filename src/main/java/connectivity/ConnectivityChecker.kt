package connectivity

import android.content.Context
import android.location.Location
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.tasks.await
import location.FusedLocationClient

/** The device's location services: a current fix at high accuracy from the fused location client. */
class ConnectivityChecker(private val context: Context) {
    /** The current location, or null when the device has none; a cancelled wait cancels the request. */
    suspend fun requestLocation(): Location? {
        val cancellation = CancellationTokenSource()
        try {
            return FusedLocationClient(context).getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellation.token).await()
        } finally {
            cancellation.cancel()
        }
    }
}
