package app.renvavan

import android.app.Application
import app.offers.AccountApiClient

/** The Application: owns the one repository for the app's life. */
class PocketApp : Application() {
    val repository: AccountApiClient by lazy { AccountApiClient(this) }
}
