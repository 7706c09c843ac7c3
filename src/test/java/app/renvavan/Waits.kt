package app.renvavan

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.offers.ComposerViewModel
import org.robolectric.Shadows.shadowOf

/** How long a test waits for an asynchronous result of the app: a bound that a loaded two-core machine meets. */
const val ASYNC_WAIT_MILLIS = 60_000L

/**
 * The settings list the accounts and mailboxes on each tick of the screen's view model. The test's compose environment
 * resumes that read on the thread that finished it, so its result can land beside a frame and go unseen: unless the list
 * shown already meets [shown], one more tick reads it again; then the list is waited for.
 */
fun ComposeTestRule.settleList(scenario: ActivityScenario<MainActivity>, shown: () -> Boolean) {
    if (!shown()) scenario.onActivity { ViewModelProvider(it)[ComposerViewModel::class.java].refreshTick.intValue += 1 }
    waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); shown() }
}
