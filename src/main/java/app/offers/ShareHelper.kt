/*
 * Formats a coupon as plain text lines and opens the Android share chooser; the new-task flag lets
 * a non-activity context start it.
 */
package app.offers

import android.content.Context
import android.content.Intent

/** Shares a coupon as text through the Android share sheet. */
class ShareHelper(private val context: Context) {
    fun share(offer: Coupon) {
        // Blank or null lines drop out, so no expiry means no Expires line.
        val text = listOf(
            MerchantLinks.merchantNames[offer.merchantId] ?: offer.merchantId,
            offer.title,
            "Code: " + offer.code,
            offer.expiration().takeIf { it.isNotEmpty() }?.let { "Expires $it" },
        ).filterNot { it.isNullOrBlank() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
