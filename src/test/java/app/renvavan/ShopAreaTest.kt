/*
 * Checks that shared text containing a store link opens MainActivity's shop view with that store's
 * online coupons. Choosing a coupon shows its code, and the session button starts ShoppingActivity
 * with the link, the merchant id as title and the code.
 */
package app.renvavan

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Shop area (job 35), reached from a shared store link. */
@RunWith(RobolectricTestRunner::class)
class ShopAreaTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The qualifiers give a 411 by 1400 dp screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    fun aSharedStoreLinkOpensTheShopAreaWithTheStoresCouponsAndTheSession() {
        runBlocking {
            val repository = (context as PocketApp).repository
            // Two coupons for the same merchant that differ only in channel; only the online one
            // is expected to be listed.
            repository.saveCoupon(JSONObject().put("id", "o1").put("merchantId", "target").put("title", "15% off online").put("code", "WEB15").put("channel", "online").put("status", "unused"))
            repository.saveCoupon(JSONObject().put("id", "s1").put("merchantId", "target").put("title", "In store only").put("code", "STORE5").put("channel", "in_store").put("status", "unused"))
        }
        // The URL is embedded in other text, so the link has to be found inside the shared string.
        val share = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Deal: https://www.target.com/p/lamp")
        // setup drives the activity to resumed; the controller is kept to read the activity it
        // starts next.
        Robolectric.buildActivity(MainActivity::class.java, share).setup().use { controller ->
            compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText("15% off online").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Shop with an\noffer in mind.").assertExists()
            // The in-store coupon must not be shown alongside the online one.
            compose.onNodeWithText("In store only").assertDoesNotExist()
            compose.onNodeWithText("15% off online").performClick()
            compose.onNodeWithText("WEB15").performScrollTo().assertExists()
            compose.onNodeWithText("Open separate shopping session").performScrollTo().performClick()
            // nextStartedActivity returns the intent the activity started, whose extras carry the
            // shared URL, the merchant id and the chosen code.
            val started = shadowOf(controller.get()).nextStartedActivity
            assertEquals(ShoppingActivity::class.java.name, started.component!!.className)
            assertEquals("https://www.target.com/p/lamp", started.getStringExtra("url"))
            assertEquals("target", started.getStringExtra("title"))
            assertEquals("WEB15", started.getStringExtra("code"))
        }
    }
}
