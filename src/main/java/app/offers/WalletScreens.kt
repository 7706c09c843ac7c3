package app.offers

import org.json.JSONObject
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
}

/** Why the draft can't be saved as a coupon, or "" when it can. */
internal fun validateCoupon(draft: CouponDraft): String =
    runCatching { draft.toOffer() }.exceptionOrNull()?.let { it.message.orEmpty() } ?: ""
