// Stands for the fused location client (`com.google.android.gms.internal.location.zzbi`, what
// LocationServices.getFusedLocationProviderClient gives): Play services' location is not here, so a current
// fix is the newest location Android's LocationManager knows, which a run (-Dlocation=lat,lng) or a test sets.
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** `getCurrentLocation(priority, token)` handed on to LocationManager. */
class FusedLocationClient(private val context: Context) {
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location?> = try {
        val manager = context.getSystemService(LocationManager::class.java)!!
        Tasks.forResult(
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time },
        )
    } catch (e: SecurityException) {
        Tasks.forException(e)
    }
}
