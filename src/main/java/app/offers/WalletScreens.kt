package app.offers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.UUID

/** The wallet's actions and helpers that screens, workers and Java callers reach statically. */
object WalletScreens {
    /**
     * A new, unused coupon with a fresh id and the fields given; a blank expiry date is left out.
     */
    @JvmStatic
    fun createCoupon(
        merchantId: String,
        title: String,
        code: String,
        expirationDate: String,
        terms: String,
        channel: String,
    ): Coupon = Coupon(
        JSONObject()
            .put("id", UUID.randomUUID().toString())
            .put("merchantId", merchantId)
            .put("title", title)
            .put("code", code)
            .put("expirationDate", expirationDate.ifBlank { null })
            .put("terms", terms)
            .put("channel", channel)
            .put("status", "unused")
    )

    /** Puts a coupon code on the clipboard. */
    @JvmStatic
    fun copyCouponCode(context: Context, code: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Coupon code", code))
    }

    /** The Gmail authorization request; Gmail on the device is not in this build yet. */
    @JvmStatic
    fun buildAuthorizationRequest(email: String?): AuthorizationRequest = TODO("Gmail authorization")

    /** Scans Gmail once authorized; Gmail on the device is not in this build yet. */
    suspend fun scanGmail(
        repository: AccountRepository,
        status: MutableState<String?>,
        auth: MutableState<String?>,
        result: MutableState<String?>,
        error: MutableState<String?>,
        authorization: AuthorizationResult,
    ): Unit = TODO("Gmail scan")

    /** All of the stream's bytes; more than [max] of them are refused. */
    @JvmStatic
    fun readLimitedBytes(stream: InputStream, max: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (true) {
            val count = stream.read(buffer)
            if (count < 0) return out.toByteArray()
            out.write(buffer, 0, count)
            require(out.size() <= max) { "The image is larger than ${max / 1_048_576} MB." }
        }
    }

    /** Opens an https link in the browser; other links are refused. */
    @JvmStatic
    fun openSecureLink(context: Context, url: String) {
        val uri = Uri.parse(url)
        require(uri.scheme == "https") { "Only secure links can be opened." }
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The message shown when connecting or scanning a Gmail account fails; Gmail reading is not in this build yet. */
    @JvmStatic
    fun connectErrorMessage(error: Exception): String = TODO("Gmail connection errors")
}

/** Why the draft can't be saved as a coupon, or "" when it can. */
internal fun validateCoupon(draft: CouponDraft): String =
    runCatching { draft.toOffer() }.exceptionOrNull()?.let { it.message.orEmpty() } ?: ""
