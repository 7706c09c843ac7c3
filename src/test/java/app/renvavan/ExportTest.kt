/*
 * Tests the settings sheet's data export under Robolectric. Each test stores coupons, and
 * sometimes server state, through the app's repository. It then taps "Export my data" and reads
 * both the chooser the app started and the JSON file written to the cache folder. The local test
 * checks the share URI, the format version, the offers and the single Base64 picture, and that
 * there is no server section. The signed-in test points the repository at a ReplacementServer and
 * checks that server offers, sponsor preferences and a queued change are included. The WorkManager
 * setup and the FileProvider cache clear run before every test.
 */
package app.renvavan

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.FileProvider
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.offers.Coupon
import app.offers.uploadImage
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import signin.ProductAccount

/** "Export my data" in the settings sheet: the export file, shared through the FileProvider. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    /**
     * The rule starts no activity; export() launches MainActivity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application is cast to PocketApp so that tests can reach its repository directly.
     */
    private val app = ApplicationProvider.getApplicationContext<PocketApp>()

    @Before
    fun work() {
        // This comes first in setup so that WorkManager.getInstance works for any work the app
        // enqueues during a test.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // FileProvider keeps each authority's folders in a static cache, which outlives a test's cache folder here.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Each call builds a new minimal offer with the given id and title, and the same store id,
     * code, channel and unused status.
     */
    private fun offer(id: String, title: String) =
        JSONObject().put("id", id).put("merchantId", "target").put("title", title).put("code", "SAVE").put("channel", "online").put("status", "unused")

    /** Exports from the settings sheet; the file the sent intent names, read back. */
    private fun export(): Pair<Intent, JSONObject> {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.onNodeWithText("Export my data").performScrollTo().performClick()
            // Each polling step idles the main looper so that posted work runs, then checks
            // whether an activity has started. It peeks rather than takes, so the intent stays for
            // nextStartedActivity below.
            compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(app).peekNextStartedActivity() != null }
        }
        // The app starts a chooser, and the actual send intent travels inside it as EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // This path matches the content URI checked in the test: the "shared" folder under the
        // cache directory, served under the files authority.
        return send to JSONObject(File(app.cacheDir, "shared/renvavan-export.json").readText())
    }

    @Test
    fun theExportHoldsTheSavedCouponsAndTheirPictureAndIsSharedThroughTheFileProvider() {
        // A 4×4 PNG is encoded in memory, and these exact bytes are later compared with the
        // export's decoded asset.
        val picture = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        runBlocking {
            app.repository.saveCoupon(offer("c1", "20% off home goods"))
            app.repository.saveCoupon(offer("c2", "Free shipping"))
            // Only c1 gets a picture, so the export must hold exactly one asset, and it must name
            // c1.
            app.repository.uploadImage(picture, Coupon(offer("c1", "20% off home goods")), app.repository.owner, false)
        }
        val (send, export) = export()
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        assertEquals(Uri.parse("content://app.renvavan.personal.files/shared/renvavan-export.json"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(2, export.getInt("formatVersion"))
        val offers = export.getJSONArray("offers")
        // The ids are compared as a set because the order of offers in the export is not fixed by
        // this test.
        assertEquals(setOf("c1", "c2"), (0 until offers.length()).map { offers.getJSONObject(it).getString("id") }.toSet())
        val asset = export.getJSONArray("assets").let { assertEquals(1, it.length()); it.getJSONObject(0) }
        assertEquals("c1", asset.getString("offerId"))
        assertEquals("image/png", asset.getString("mimeType"))
        assertArrayEquals(picture, Base64.decode(asset.getString("base64"), Base64.NO_WRAP))
        // With no endpoint or sign-in stored, the export has no "server" section.
        assertFalse(export.has("server"))
    }

    @Test
    fun aSignedInExportAddsTheServersAndTheSponsorServicesDataAndTheQueuedChanges() {
        val server = ReplacementServer.start()
        try {
            // Both endpoints point the repository at the local server before the sign-in, so every
            // later call reaches it.
            app.repository.store.putString("endpoint", server.url)
            app.repository.store.putString("sponsor-endpoint", server.sponsorUrl)
            ProductAccount.signIn(app, "ann", server.issueToken("ann"))
            server.backend.putOffer("ann", offer("s1", "Dinner for two"))
            // The sponsor preference is stored server-side for this account, with a store name,
            // which the export's "sponsors" section is expected to list.
            server.backend.partners.sponsorRoute("ann", "POST", "/v1/sponsored/preferences", JSONObject().put("enabled", false).put("storeName", "Target"))
            // Changed here while another device deleted it on the server: the change stays queued.
            runBlocking {
                // A stored row for c1 exists before the edit, so the save after it changes an
                // existing offer; the test expects it queued as a PATCH.
                app.repository.repository.saveCoupon(CouponEntity("ann", "c1", offer("c1", "Old").toString()))
                app.repository.saveCoupon(offer("c1", "Mine"))
            }
            val (_, export) = export()
            // Only s1 was put on the server, so the first server offer carries its title.
            assertEquals("Dinner for two", export.getJSONObject("server").getJSONArray("offers").getJSONObject(0).getString("title"))
            assertEquals("Target", export.getJSONObject("sponsors").getJSONArray("incorrectStores").getString(0))
            val change = export.getJSONArray("pendingChanges").getJSONObject(0)
            // Method and path are joined with a space so they can be compared as one string.
            assertEquals("PATCH /v1/offers/c1", change.getString("method") + " " + change.getString("path"))
            assertEquals("Mine", change.getJSONObject("body").getString("title"))
        } finally {
            // Closing in finally keeps a failed assertion from leaving the server running into the
            // next test.
            server.close()
        }
    }
}
