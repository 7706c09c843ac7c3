/*
 * Hosts the Compose UI, passing itself to PocketRoot, and exposes intent-derived values and a
 * biometric lock flag as Compose state that the UI reads. Both onCreate and onNewIntent feed
 * intents through handleIntent. onStop re-arms the lock whenever the biometric preference is the
 * string true.
 */
package app.renvavan

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity

class MainActivity : FragmentActivity() {
    /** Text arriving through the Android share sheet. */
    val sharedText = mutableStateOf("")
    val sharedUri = mutableStateOf<Uri?>(null)
    /** Offer id passed in the launching intent. */
    val offerId = mutableStateOf("")
    val biometricLocked = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val repository = (application as PocketApp).repository
        // Starts locked only when the stored biometric preference equals the string true.
        biometricLocked.value = repository.preferences["biometric"] == "true"
        handleIntent(intent)
        setContent { PocketRoot(host = this) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this one instead of the launching intent.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        // Rotation and other configuration changes also stop the activity, and skipping them
        // avoids locking on every recreate.
        if (!isChangingConfigurations) {
            val repository = (application as PocketApp).repository
            if (repository.preferences["biometric"] == "true") biometricLocked.value = true
        }
    }

    fun handleIntent(intent: Intent) {
        // A missing extra resets offerId to empty instead of keeping the previous value.
        offerId.value = intent.getStringExtra("offerId").orEmpty()
        // Only send intents touch the shared values, so other intents leave earlier shared text
        // and stream untouched.
        if (intent.action == Intent.ACTION_SEND) {
            sharedText.value = intent.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
            // API 33 added the typed getParcelableExtra, and older releases need the deprecated
            // untyped call.
            sharedUri.value = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(Intent.EXTRA_STREAM)
            }
        }
    }
}
