/*
 * Builds the activity's root composable. It shows the main screen when the app is not
 * biometrically locked, and otherwise a centred button that starts the biometric prompt.
 */
package app.offers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.renvavan.MainActivity
import app.renvavan.PocketApp

internal fun mainContent(activity: MainActivity): @Composable () -> Unit = {
    AppearanceTheme {
        val repository = (activity.application as PocketApp).repository
        // Reading biometricLocked here recomposes when it changes. While it is true, only the
        // unlock button is shown.
        if (!activity.biometricLocked.value) {
            // The shared text, URI and offer id are read through .value, so their changes
            // recompose. The intent type is a plain property and is only read when this block
            // reruns.
            PocketScreen(
                repository,
                activity.sharedText.value,
                activity.sharedUri.value,
                activity.intent.type,
                remember(activity) { BiometricPromptAction(activity, 0) },
                offerId = activity.offerId.value,
            )
        } else {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Keying remember on the activity keeps one action object per activity, rather
                // than creating a new one on each recomposition.
                Button(
                    onClick = remember(activity) { BiometricPromptAction(activity, 1) },
                    content = SharedContent.startButtonLabel,
                )
            }
        }
    }
}
