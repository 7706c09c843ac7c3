package app.renvavan

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.async.GeofenceRegistrar
import app.core.SuspendTask
import app.offers.AccountRepository

/**
 * Maintenance after a boot, an app update or a failed image upload: the arrival alerts' geofences
 * registered again; once after an extractor upgrade, the Gmail imports' cleanup; then a sync, which
 * sends the queued changes and retries the coupon images still waiting for their upload.
 */
class MaintenanceWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = try {
        GeofenceRegistrar(applicationContext, (applicationContext as PocketApp).repository).reloadGeofences()
        // SuspendTask 25: the Gmail imports' one-off cleanup after an extractor upgrade.
        (SuspendTask(AccountRepository((applicationContext as PocketApp).repository), null, 25) as suspend (Any?) -> Any?)(null)
        (applicationContext as PocketApp).repository.syncAll()
        Result.success()
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Result.retry()
    }
}
