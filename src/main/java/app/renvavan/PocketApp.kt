package app.renvavan

import android.app.Application
import androidx.work.Configuration
import app.offers.AccountApiClient

/**
 * The Application: owns the one repository for the app's life. WorkManager starts on demand with
 * its default configuration, where no startup provider initialises it.
 */
class PocketApp : Application(), Configuration.Provider {
    val repository: AccountApiClient by lazy { AccountApiClient(this) }

    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()
}
