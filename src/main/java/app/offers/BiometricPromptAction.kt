/*
 * Acts as a no-argument handler with two modes picked by index. Mode 0 empties the activity's
 * shared text, URI and offer id and swaps in a bare intent. Any other value builds a
 * BiometricPrompt bound to the activity and starts authentication, reporting success to
 * AuthSuccessCallback.
 */
package app.offers

import android.content.Intent
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.renvavan.MainActivity
import java.util.concurrent.Executor

// index 0 clears the shared launch data, any other index shows the unlock prompt.
class BiometricPromptAction(
    private val activity: MainActivity,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                activity.sharedText.value = ""
                activity.sharedUri.value = null
                activity.offerId.value = ""
                // A fresh explicit intent carries no extras, so later reads of activity.intent no
                // longer see the launch data.
                activity.intent = Intent(activity, MainActivity::class.java)
            }
            else -> {
                // The main executor delivers the callback methods on the UI thread, where
                // AuthSuccessCallback writes its state.
                val executor: Executor = ContextCompat.getMainExecutor(activity)
                val callback = AuthSuccessCallback(activity)

                val prompt = BiometricPrompt(activity, executor, callback)

                // Strong biometrics or the device credential may unlock the app.
                val info = BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Unlock RenvaVan")
                    .setAllowedAuthenticators(
                        BiometricManager.Authenticators.BIOMETRIC_STRONG or
                            BiometricManager.Authenticators.DEVICE_CREDENTIAL
                    )
                    .build()

                prompt.authenticate(info)
            }
        }
    }
}
