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
    PocketTheme {
        val repository = (activity.application as PocketApp).repository()
        // Reading started here recomposes when it changes. Until it is true, only the start button
        // is shown.
        if (activity.started.value) {
            PocketScreen(
                repository,
                activity.incomingText.value,
                activity.incomingUri.value,
                activity.incomingType.value,
                remember(activity) { ActivityAction(activity, 0) },
            )
        } else {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Remembered per activity, so recomposition reuses one action object rather than
                // creating a new callback each time.
                Button(
                    onClick = remember(activity) { ActivityAction(activity, 1) },
                    content = SharedContent.startButtonLabel,
                )
            }
        }
    }
}
