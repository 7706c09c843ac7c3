/*
 * Sends MainActivity an ACTION_SEND share of a PNG drawn in the test and checks that the coupon
 * editor attaches the picture and reads it on the device. When the picture is a QR code of the
 * draft's code, the editor labels it barcode verified. shareOfPicture draws the bitmap, writes it
 * to the cache directory and points EXTRA_STREAM at its file Uri. Robolectric.buildActivity
 * delivers that intent when the activity is created. The second test then saves through the editor
 * and reopens the saved coupon by offerId to see its picture and barcode.
 */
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
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// Pictures decode to their real pixels, which the on-device reader reads.
@GraphicsMode(GraphicsMode.Mode.NATIVE)

class CouponImageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()

    /** A share of a small PNG made here: plain red, or a QR code of [code]. */
    private fun shareOfPicture(code: String? = null): Intent {
        // Both tests use the same file name, so each share overwrites the previous picture.
        val file = File(app.cacheDir, "coupon.png")
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        if (code != null) {
            // The BitMatrix is 200 by 200 like the bitmap, and a true cell is a dark module; every
            // pixel is rewritten, so no red remains in the QR version.
            val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200)
            for (x in 0 until 200) for (y in 0 until 200) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        // PNG is lossless, so the quality argument of 100 has no effect and the reader gets the
        // exact pixels.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
    }

    /**
     * Polls by content description, because pictures and barcodes carry no text, and idles the
     * main looper before each check.
     */
    private fun waitForDescription(description: String) = compose.waitUntil(ASYNC_WAIT_MILLIS) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aSharedPictureOpensTheEditorWithItAttached() {
        // setup runs create, start and resume with the share intent, and use closes the activity
        // at the end of the block.
        Robolectric.buildActivity(MainActivity::class.java, shareOfPicture()).setup().use {
            waitForDescription("Coupon image")
            compose.onNodeWithText("Read on device").assertExists()
            compose.onNodeWithText("Discard").performScrollTo().performClick()
            compose.waitForIdle()
        }
    }

    @Test
    fun theSavedCouponsDetailSheetShowsItsPictureAndItsBarcode() {
        // A saved draft names the store, the title and the code, which the shared picture then joins.
        app.repository.store.putString("draft:local-device", """{"merchantId":"target","title":"Lamp coupon","code":"LAMP10"}""")
        // The QR payload is the same code as the draft's, which is the case the test expects to be
        // verified.
        Robolectric.buildActivity(MainActivity::class.java, shareOfPicture("LAMP10")).setup().use {
            waitForDescription("Coupon image")
            compose.onNodeWithText("Read on device \u00b7 barcode verified").assertExists()
            compose.onNodeWithText(" Encrypt and save").performScrollTo().performClick()
            // The editor's "Add coupon" heading disappearing marks the end of the save.
            compose.waitUntil(ASYNC_WAIT_MILLIS) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("Add coupon").fetchSemanticsNodes().isEmpty()
            }
        }
        // The saved coupon's sheet, as a notification opens it.
        val coupon = runBlocking { app.repository.loadCoupons() }.single()
        // The stored barcode keeps its format and payload; joined with a space they read "QR_CODE
        // LAMP10".
        assertEquals("QR_CODE LAMP10", coupon.details().getJSONObject("barcode").run { getString("format") + " " + getString("payload") })
        // Reopening by offerId happens after the first activity has closed, as a notification
        // would open it.
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("offerId", coupon.id)).use {
            waitForDescription("Original coupon image; tap to enlarge")
            compose.onNodeWithText("Show barcode").performScrollTo().performClick()
            waitForDescription("Verified barcode with original payload")
        }
    }
}
