package app.renvavan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)

class CouponImageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()

    /** A share of a small PNG made here. */
    private fun shareOfPicture(): Intent {
        val file = File(app.cacheDir, "coupon.png")
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
    }

    private fun waitForDescription(description: String) = compose.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aSharedPictureOpensTheEditorWithItAttached() {
        Robolectric.buildActivity(MainActivity::class.java, shareOfPicture()).setup().use {
            waitForDescription("Coupon image")
            compose.onNodeWithText("Read on device").assertExists()
            compose.onNodeWithText("Discard").performScrollTo().performClick()
            compose.waitForIdle()
        }
    }

    @Test
    fun theSavedCouponsDetailSheetShowsItsPicture() {
        // A saved draft names the store, the title and the code, which the shared picture then joins.
        app.repository.store.putString("draft:local-device", """{"merchantId":"target","title":"Lamp coupon","code":"LAMP10"}""")
        Robolectric.buildActivity(MainActivity::class.java, shareOfPicture()).setup().use {
            waitForDescription("Coupon image")
            compose.onNodeWithText(" Encrypt and save").performScrollTo().performClick()
            compose.waitUntil(5_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("Add coupon").fetchSemanticsNodes().isEmpty()
            }
        }
        // The saved coupon's sheet, as a notification opens it.
        val id = runBlocking { app.repository.loadCoupons() }.single().id
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("offerId", id)).use {
            waitForDescription("Original coupon image; tap to enlarge")
        }
    }
}
