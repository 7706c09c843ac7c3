/*
 * Drives MainActivity through Robolectric and the Compose test rule. Each test launches the
 * activity with ActivityScenario and finds nodes by text, content description or tag. It waits on
 * asynchronous results by idling the paused main looper inside waitUntil. The appearance tests
 * read the window's light-bar flags through lightBars and read the stored mode back from
 * AppearanceStore. The lock tests drive the biometric shadows and a saved "biometric" preference,
 * and settings written by one launch are checked by a second launch in the same test.
 */
package app.renvavan

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.offers.AppearanceStore
import app.offers.ModeEnum
import app.offers.saveEntry
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsToTheWalletWithItsAreas() {
        ActivityScenario.launch(MainActivity::class.java).use {
            for (area in listOf("Nearby", "Today", "Wallet", "Shop", "Ask")) {
                // Matching the text together with a click action picks the navigation entry rather
                // than some other text that reads the same.
                compose.onNode(hasText(area) and hasClickAction()).assertIsDisplayed()
            }
            for (action in listOf("Settings", "Appearance", "Add coupon", "Speak a question")) {
                compose.onNodeWithContentDescription(action).assertIsDisplayed()
            }
        }
    }

    @Test
    fun aSkinAndModeChosenInTheAppearanceSheetAreShownAgainAfterARestart() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Appearance").performClick()
            compose.onNodeWithTag("skin-GLASS").performClick()
            // Robolectric's main looper does not run posted work by itself, so each poll idles it
            // before checking; after GLASS is picked in the starting mode both bars are expected
            // light.
            compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); lightBars(it) == listOf(true, true) }
            compose.onNodeWithText("DARK").performClick()
            // The status and navigation bars turn dark with the look.
            compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); lightBars(it) == listOf(false, false) }
        }
        // A fresh launch reads the stored choice back, so the skin and mode must have been
        // persisted by the first launch, not only held in memory.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Appearance").performClick()
            compose.onNodeWithTag("skin-GLASS").assertIsSelected()
            compose.onNodeWithTag("skin-CLIPPINGS").assertIsNotSelected()
            // A separate AppearanceStore over the application context reads the same persisted
            // settings, and it is closed before the test ends.
            val store = AppearanceStore(ApplicationProvider.getApplicationContext())
            assertEquals(ModeEnum.DARK, store.settingsState.value.mode)
            store.close()
        }
    }

    @Test
    fun theTopBarsThemeModeIconSwitchesTheLook() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithTag("theme-mode").performClick()
            compose.onNode(hasText("Dark") and hasAnyAncestor(isPopup())).performClick()
            compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); lightBars(it) == listOf(false, false) }
            val store = AppearanceStore(ApplicationProvider.getApplicationContext())
            assertEquals(ModeEnum.DARK, store.settingsState.value.mode)
            store.close()
        }
    }

    @Test
    fun theTitlesShortcutMenuOpensAnArea() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("RenvaVan").performClick()
            compose.onNode(hasText("Ask") and hasAnyAncestor(isPopup())).performClick()
            // Fetching all matching nodes gives an empty list, rather than a failure, while the
            // Ask area is still appearing, so the condition can be polled.
            compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText("Ask your wallet").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /**
     * Returns [light status bars, light navigation bars] from the window's insets controller;
     * onActivity runs the block before returning, so the list is filled in when it is read.
     */
    private fun lightBars(scenario: ActivityScenario<MainActivity>): List<Boolean> {
        var light = emptyList<Boolean>()
        scenario.onActivity {
            val bars = WindowCompat.getInsetsController(it.window, it.window.decorView)
            light = listOf(bars.isAppearanceLightStatusBars, bars.isAppearanceLightNavigationBars)
        }
        return light
    }

    @Test
    fun theSettingsSwitchTurnsTheLockOnWhereTheDeviceCanAuthenticate() {
        val app = ApplicationProvider.getApplicationContext<PocketApp>()
        // The shadow of the system BiometricManager lets the test decide whether the device
        // reports that it can authenticate.
        val biometrics = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Settings").performClick()
            biometrics.setCanAuthenticate(false)
            // The first toggle on the settings screen is the lock switch; with authentication
            // unavailable the click is refused and the switch stays off.
            compose.onAllNodes(isToggleable())[0].performClick().assertIsOff()
            biometrics.setCanAuthenticate(true)
            compose.onAllNodes(isToggleable())[0].performClick().assertIsOn()
            // The switch is checked at once, but the preference is written asynchronously, so the
            // test waits for the repository value before relaunching.
            compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); app.repository.preferences["biometric"] == "true" }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Unlock your wallet").assertIsDisplayed()
        }
    }

    @Test
    fun theLockHidesTheWalletUntilAnAuthenticationSucceeds() {
        val app = ApplicationProvider.getApplicationContext<PocketApp>()
        // Writing the preference into the repository before launch makes the activity start
        // already locked.
        runBlocking { saveEntry(app.repository, JSONObject().put("biometric", "true")) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithText("Unlock your wallet").assertIsDisplayed()
            compose.onNode(hasText("Wallet") and hasClickAction()).assertDoesNotExist()
            compose.onNodeWithText("Unlock your wallet").performClick()
            // The prompt has to be showing before the shadow can succeed the current session, so
            // pending UI work is drained first.
            compose.waitForIdle()
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            compose.onNode(hasText("Wallet") and hasClickAction()).assertIsDisplayed()
            // Leaving the app locks it again.
            scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
            compose.onNodeWithText("Unlock your wallet").assertIsDisplayed()
        }
    }
}
