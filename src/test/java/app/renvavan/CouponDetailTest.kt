/*
 * Exercises the coupon detail sheet of MainActivity. Each test saves one coupon with id c1, opens
 * its sheet by launching with an offerId extra or from the Wallet list, acts on it, and then reads
 * the stored JSON back. This shows that each change reaches storage, not just the screen. save
 * builds a fixed percent-off online coupon that callers can extend. stored re-reads it by id, and
 * waitFor polls the screen, since the repository replies off the main thread.
 */
package app.renvavan

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CouponDetailTest {
    /**
     * Attaches to the activity each test launches itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()

    /**
     * Extra fields are put after the defaults, so a repeated key replaces the default value.
     */
    private fun save(vararg fields: Pair<String, Any>): JSONObject {
        val json = JSONObject()
            .put("id", "c1").put("merchantId", "target").put("title", "20% off home goods")
            .put("code", "HOME20").put("channel", "online").put("status", "unused")
            .put("kind", "percent").put("value", 20)
        fields.forEach { (key, value) -> json.put(key, value) }
        // Blocks until the coupon is stored, so the sheet can find it when the activity launches.
        runBlocking { app.repository.saveCoupon(json) }
        return json
    }

    /**
     * Reloads from the repository on every call, so each assertion sees current storage; it
     * returns null once no coupon has id c1, for example after Remove.
     */
    private fun stored(): JSONObject? = runBlocking { app.repository.loadCoupons() }.firstOrNull { it.id == "c1" }?.json

    /** Waits for the screen to show a text: the repository answers on its own threads. */
    private fun waitFor(text: String) =
        compose.waitUntil(ASYNC_WAIT_MILLIS) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The offerId extra opens that coupon's sheet directly; the default matches the id used by
     * save.
     */
    private fun open(offerId: String = "c1") =
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("offerId", offerId))

    @Test
    fun anOfferIdOpensThatCouponAndItsCodeCanBeCopied() {
        save()
        open().use {
            waitFor("Redeem & details")
            compose.onNodeWithText("20% off home goods").assertExists()
            compose.onNodeWithText("Copy code").performScrollTo().performClick()
            val clipboard = app.getSystemService(ClipboardManager::class.java)
            // After Copy the primary clip's first item holds exactly the coupon's code.
            assertEquals("HOME20", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        }
    }

    @Test
    fun markingItUsedShowsItAsUsedAndUndoRestoresIt() {
        save()
        open().use {
            compose.onNodeWithText("Mark used").performScrollTo().performClick()
            // Marking the coupon used relabels the button "Undo used"; undoing returns the label
            // and writes the status back as "unused".
            waitFor("Used")
            compose.onNodeWithText("Undo used").performScrollTo().performClick()
            waitFor("Mark used")
            compose.onNodeWithText("Ready to use").assertExists()
            assertEquals("unused", stored()!!.getString("status"))
        }
    }

    @Test
    fun tappingACouponInTheWalletOpensItsSheet() {
        save()
        ActivityScenario.launch(MainActivity::class.java).use {
            // Launching without an extra starts outside the sheet, so the coupon is reached from
            // the Wallet list.
            compose.onNode(hasText("Wallet") and hasClickAction()).performClick()
            waitFor("20% off home goods")
            compose.onNodeWithText("20% off home goods").performClick()
            compose.onNodeWithText("Redeem & details").assertExists()
        }
    }

    @Test
    fun theSheetStatesHowWhereAndUnderWhichLimitsToRedeem() {
        save(
            "expirationDate" to "2030-01-31", "timezone" to "Europe/Berlin", "minSpend" to 25,
            "stacking" to "prohibited", "singleUse" to true, "newCustomerOnly" to true,
        )
        open().use {
            // Each assertion maps one field to its line on the sheet. minSpend 25 shows as "USD
            // 25.0", the timezone appears beside the date, and prohibited stacking gives the
            // cannot-combine line. With no terms field the placeholder is shown, and with no
            // maximum-discount field there is no maximum line.
            compose.onNodeWithText("Online checkout · terms apply").assertExists()
            compose.onNodeWithText("2030-01-31 · Europe/Berlin").assertExists()
            compose.onNodeWithText("Minimum purchase: USD 25.0").assertExists()
            compose.onNodeWithText("Single use · New customers only").assertExists()
            compose.onNodeWithText("Cannot combine with other offers.").assertExists()
            compose.onNodeWithText("No original terms supplied. Confirm with the merchant.").assertExists()
            compose.onNodeWithText("Maximum discount", substring = true).assertDoesNotExist()
        }
    }

    @Test
    fun pinAndHideAreSavedAndShownReversed() {
        save()
        open().use {
            compose.onNodeWithText(" Pin").performScrollTo().performClick()
            // Each toggle flips its own label, and both flags are then read back as true from
            // storage.
            waitFor(" Unpin")
            compose.onNodeWithText("Hide").performScrollTo().performClick()
            waitFor("Unhide")
            assertTrue(stored()!!.getBoolean("pinned"))
            assertTrue(stored()!!.getBoolean("hidden"))
        }
    }

    @Test
    fun removeDeletesTheCouponAndClosesTheSheet() {
        save()
        open().use {
            compose.onNodeWithText("Remove").performScrollTo().performClick()
            // Waits for the sheet's heading to disappear, and only then expects the coupon to be
            // gone from storage.
            compose.waitUntil(ASYNC_WAIT_MILLIS) { compose.onAllNodesWithText("Redeem & details").fetchSemanticsNodes().isEmpty() }
            assertNull(stored())
        }
    }

    @Test
    fun checkedTitleAndCodeAreSavedAndMarkTheCouponReviewed() {
        save("needsReview" to true, "reviewReason" to "Read with ChatGPT.")
        open().use {
            compose.onNodeWithText("Needs review").assertExists()
            compose.onNodeWithText("Check title and code").performScrollTo().performClick()
            // Saving with an empty code is refused with a prompt and nothing is written, so
            // needsReview stays true.
            compose.onNodeWithText("Offer code").performTextClearance()
            compose.onNodeWithText("Save and mark reviewed").performScrollTo().performClick()
            compose.onNodeWithText("Enter a redemption code", substring = true).assertExists()
            assertTrue(stored()!!.getBoolean("needsReview"))
            compose.onNodeWithText("Offer code").performTextInput("HOME25")
            compose.onNodeWithText("Save and mark reviewed").performScrollTo().performClick()
            waitFor("Ready to use")
            assertEquals("HOME25", stored()!!.getString("code"))
            assertFalse(stored()!!.getBoolean("needsReview"))
            // A successful review removes the reviewReason key instead of leaving it blank.
            assertFalse(stored()!!.has("reviewReason"))
        }
    }

    @Test
    fun aVerifiedBarcodeIsRedrawnAndTheStoreLinkOpensOverHttps() {
        save(
            "url" to "https://www.target.com/c/home?utm_source=mail&ref=1",
            "barcode" to JSONObject().put("format", "QR_CODE").put("payload", "HOME20").put("verified", true),
        )
        open().use {
            compose.onNodeWithText("Show barcode").performScrollTo().performClick()
            compose.onNodeWithContentDescription("Verified barcode with original payload").assertExists()
            compose.onNodeWithText("Open store").performScrollTo().performClick()
            // Lets the click's startActivity run before the recorded intent is read.
            compose.waitForIdle()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            // The opened link is the stored URL without utm_source; ref=1 is kept.
            assertEquals("https://www.target.com/c/home?ref=1", started.dataString)
        }
    }

    @Test
    fun editedTermsAreSaved() {
        save("terms" to "Valid on home goods.")
        open().use {
            compose.onNodeWithText("Edit terms").performScrollTo().performTextClearance()
            compose.onNodeWithText("Edit terms").performTextInput("Valid on home goods only.")
            compose.onNodeWithText("Save terms").performScrollTo().performClick()
            // Polls while idling the main looper until the stored terms differ from the old text,
            // then checks the exact new value.
            compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); stored()!!.getString("terms") != "Valid on home goods." }
            assertEquals("Valid on home goods only.", stored()!!.getString("terms"))
        }
    }
}
