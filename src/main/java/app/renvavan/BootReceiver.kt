/*
 * Listens for boot-completed and package-replaced broadcasts and queues one MaintenanceWorker run
 * under the unique name restore-geofences, so the work outlives the receiver.
 */
package app.renvavan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/** Re-registers geofences after a reboot or an app update. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action !in listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED)) return
        // APPEND queues behind any unfinished run of the same name instead of replacing it.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "restore-geofences", ExistingWorkPolicy.APPEND,
            OneTimeWorkRequestBuilder<MaintenanceWorker>().build(),
        )
    }
}
