package app.offers

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppearanceSheetTest {
    // The resource APK's manifest lacks the test activity, so the activity is built directly.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aSkinAndModeChosenOnTheSheetAreReadBackAfterARestart() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppearanceTheme { AppearanceSheet(close = {}) } }
        compose.onNodeWithText("Make it yours").assertExists()
        compose.onNodeWithTag("skin-GLASS").performClick()
        compose.onNodeWithText("DARK").performClick()
        compose.onNodeWithTag("skin-GLASS").assertIsSelected()

        val restarted = AppearanceStore(ApplicationProvider.getApplicationContext())
        assertEquals(Appearance(SkinEnum.GLASS, ModeEnum.DARK), restarted.settingsState.value)
        restarted.close()
    }
}
