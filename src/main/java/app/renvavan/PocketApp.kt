package app.renvavan

import android.app.Application
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.offers.AccountApiClient
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

/**
 * The Application: owns the one repository for the app's life. WorkManager starts on demand with
 * its default configuration, where no startup provider initialises it.
 */
class PocketApp : Application(), Configuration.Provider {
    val repository: AccountApiClient by lazy { AccountApiClient(this) }

    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * Queues the daily expiry digest (ReminderWorker without an offerId) once, as unique work whose
     * runs fall on the digest hour, which the worker waits for.
     */
    override fun onCreate() {
        super.onCreate()
        val now = ZonedDateTime.now()
        val hour = now.truncatedTo(ChronoUnit.HOURS).withHour(repository.preferences["digestHour"]?.toIntOrNull()?.coerceIn(0, 23) ?: 9)
        val first = if (hour.isAfter(now)) hour else hour.plusDays(1)
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "expiry-digest", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<ReminderWorker>(1, TimeUnit.DAYS).setInitialDelay(Duration.between(now, first)).build(),
        )
    }
}
