package app.offers

import androidx.biometric.BiometricPrompt
import app.renvavan.MainActivity

// AuthenticationCallback for biometric success
class AuthSuccessCallback(
    val activity: MainActivity
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // Success clears biometricLocked; no other callback method changes it.
        activity.biometricLocked.value = false
    }
}
