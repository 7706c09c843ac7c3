/*
 * Drives the wallet's coupon editor through Compose UI tests under Robolectric, each test
 * launching MainActivity itself and finding nodes by their visible text or content description.
 * The first test fills in a coupon by hand, saves it, and checks that the wallet lists it. The
 * second saves a draft, relaunches to see it restored, then discards it and checks that it is
 * gone. The third starts the activity from a plain-text share and checks that the editor shows the
 * code and expiry read from that text.
 */
package app.renvavan

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouponJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aCouponEnteredByHandShowsInTheWallet() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Add coupon").performClick()
            // The store field is found by its "Store: " label prefix together with a click action,
            // so this click opens the picker and the next one chooses from its list.
            compose.onNode(hasText("Store: ", substring = true) and hasClickAction()).performClick()
            compose.onNodeWithText("Target").performClick()
            compose.onNodeWithText("Coupon title").performTextInput("20% off home goods")
            // Scrolling comes before typing because these fields lie below the visible part of the
            // form.
            compose.onNodeWithText("Displayed saving").performScrollTo().performTextInput("20")
            compose.onNodeWithText("Offer code").performScrollTo().performTextInput("HOME20")
            // The label is matched exactly, leading space included, because onNodeWithText
            // compares the whole text by default.
            compose.onNodeWithText(" Encrypt and save").performScrollTo().performClick()
            // Requiring a click action keeps the wallet tab apart from other nodes that show the
            // same word.
            compose.onNode(hasText("Wallet") and hasClickAction()).performClick()
            compose.onNodeWithText("20% off home goods").assertExists()
        }
    }

    @Test
    fun aDraftIsKeptUntilItIsDiscarded() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Add coupon").performClick()
            compose.onNodeWithText("Coupon title").performTextInput("Free coffee")
            compose.onNodeWithText("Save draft").performClick()
        }
        // A new start loads the stored draft.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Add coupon").performClick()
            compose.onNodeWithText("Free coffee").assertExists()
            compose.onNodeWithText("Discard").performClick()
            // Reopening the editor after Discard checks that the draft was removed from storage,
            // not just hidden for this screen.
            compose.onNodeWithContentDescription("Add coupon").performClick()
            compose.onNodeWithText("Free coffee").assertDoesNotExist()
        }
    }

    @Test
    fun sharedTextPrefillsTheEditor() {
        // The base intent carries only the action and MIME type; the shared text is added to a
        // copy of it in the launch below.
        val share = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_SEND).setType("text/plain")
        // The share is cleared once it is read, which replaces the activity's intent: a controller, not a scenario, closes it.
        Robolectric.buildActivity(MainActivity::class.java, Intent(share).putExtra(Intent.EXTRA_TEXT, "20% off with code SAVE20, expires 2027-01-31")).setup().use {
            compose.onNodeWithText("SAVE20").performScrollTo().assertExists()
            compose.onNodeWithText("2027-01-31").performScrollTo().assertExists()
            compose.onNodeWithText("Discard").performScrollTo().performClick()
            // Idling here lets the discard finish before the controller closes the activity.
            compose.waitForIdle()
        }
    }
}
