/*
 * Saves one coupon, then opens its detail sheet through the offerId extra. It drives a mute and
 * then an unmute. After each click it checks both the button label and the mutedMerchants array
 * stored under preferences, polling for each because both change asynchronously.
 */
package app.offers

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.renvavan.ASYNC_WAIT_MILLIS
import app.renvavan.MainActivity
import app.renvavan.PocketApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Muting and unmuting a coupon's store from its detail sheet. */
@RunWith(RobolectricTestRunner::class)
class MuteStoreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()

    /**
     * Returns the stored array as JSON text so the checks can compare exact strings. If the key is
     * absent, Kotlin's nullable toString yields the text null.
     */
    private fun muted(): String =
        runBlocking { app.repository.loadJson("preferences") }.optJSONArray("mutedMerchants").toString()

    /**
     * Polls until at least one node shows the text, within ASYNC_WAIT_MILLIS.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(ASYNC_WAIT_MILLIS) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theStoreIsMutedAndUnmutedFromItsCoupon() {
        // The merchant id here is the value later expected in the muted array.
        val coupon = JSONObject().put("id", "c1").put("merchantId", "target").put("title", "20% off home goods")
            .put("code", "HOME20").put("channel", "online").put("status", "unused")
        runBlocking { app.repository.saveCoupon(coupon) }
        // The coupon is saved before launch so that the offerId extra finds it.
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("offerId", "c1")).use {
            waitFor("Mute this store")
            compose.onNodeWithText("Mute this store").performScrollTo().performClick()
            waitFor("Unmute this store")
            // The label and the stored preference are waited on separately; the test does not
            // assume they change together.
            compose.waitUntil(ASYNC_WAIT_MILLIS) { muted() == """["target"]""" }
            compose.onNodeWithText("Unmute this store").performScrollTo().performClick()
            waitFor("Mute this store")
            compose.waitUntil(ASYNC_WAIT_MILLIS) { muted() == "[]" }
            // A final direct read confirms that unmuting leaves an empty array and not a missing
            // key, which would read as null.
            assertEquals("[]", muted())
        }
    }
}
