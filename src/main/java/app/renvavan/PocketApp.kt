package app.renvavan

import android.app.Application
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.offers.AccountApiClient
import java.util.concurrent.TimeUnit

/**
 * The Application: owns the one repository for the app's life. WorkManager starts on demand with
 * its default configuration, where no startup provider initialises it.
 */
class PocketApp : Application(), Configuration.Provider {
    val repository: AccountApiClient by lazy { AccountApiClient(this) }

    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /** Queues the daily expiry digest (ReminderWorker without an offerId) once, as unique work. */
    override fun onCreate() {
        super.onCreate()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "expiry-digest", ExistingPeriodicWorkPolicy.KEEP, PeriodicWorkRequestBuilder<ReminderWorker>(1, TimeUnit.DAYS).build(),
        )
    }
}
