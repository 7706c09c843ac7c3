package app.offers

import android.content.Context
import android.net.Uri

/** Opens the Gmail message a coupon was read from (kind 2, the coupon sheet's "Open email"). */
class EmailAction(private val context: Context, private val offer: Coupon, private val kind: Int) : () -> Unit {
    override fun invoke() {
        WalletScreens.openSecureLink(
            context,
            "https://mail.google.com/mail/?authuser=" + Uri.encode(offer.json.optString("sourceEmail")) +
                "#all/" + Uri.encode(offer.json.optString("sourceMessageId")),
        )
    }
}
