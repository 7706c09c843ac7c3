package app.offers

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.json.JSONObject

/** A saved coupon over its JSON body, as stored in the coupons table. */
class Coupon(@JvmField val json: JSONObject) {
    val id: String get() = json.optString("id")

    /** The coupon's key in its metadata names (`images:<key>`). */
    fun key(): String = id
    val merchantId: String get() = json.optString("merchantId")
    val title: String get() = json.optString("title")
    val code: String get() = json.optString("code")
    val status: String get() = json.optString("status")
    val isPinned: Boolean get() = json.optBoolean("pinned")
    val isHidden: Boolean get() = json.optBoolean("hidden")

    /** The store's label from the merchant table; an unlisted merchant shows its own id. */
    val merchantName: String get() = MerchantLinks.merchantNames[merchantId] ?: merchantId

    /**
     * When the coupon stops working: `expiresAt` (epoch millis or an ISO instant) when set, else the
     * end of the `expirationDate` day in the coupon's time zone; null when it has no end.
     */
    val expiryMillis: Long?
        get() {
            val expiresAt = json.opt("expiresAt")
            if (expiresAt is Number) return expiresAt.toLong()
            if (expiresAt is String && expiresAt.isNotBlank()) {
                runCatching { return Instant.parse(expiresAt).toEpochMilli() }
            }
            val date = json.optString("expirationDate").takeUnless { it.isBlank() || it == "null" } ?: return null
            val zone = runCatching { ZoneId.of(json.optString("timezone")) }.getOrDefault(ZoneId.systemDefault())
            return runCatching { LocalDate.parse(date).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() }.getOrNull()
        }

    /**
     * The status the wallet shows: a used ("used", "redeemed") coupon keeps it; otherwise "expired"
     * once its end has passed, "review" while `needsReview` is set, else the stored status.
     */
    fun computeStatus(): String = when {
        status == "used" || status == "redeemed" -> status
        expiryMillis?.let { it <= System.currentTimeMillis() } == true -> "expired"
        json.optBoolean("needsReview") -> "review"
        else -> status
    }

    /**
     * True for a shown coupon that is neither used nor expired and, when a channel is given
     * ("store" or "online"), can be redeemed there; "both" or no channel fits either.
     */
    fun isUsableForChannel(channel: String? = null): Boolean {
        if (isHidden || computeStatus() in listOf("used", "redeemed", "expired")) return false
        val own = json.optString("channel")
        return channel == null || own.isBlank() || own == "both" || own == channel ||
            channel == "store" && own == "in_store"
    }

    /** Where the coupon is redeemed: online, in_store, store, app or both; "" when not stated. */
    fun redemptionChannel(): String = json.optString("channel")

    /** [redemptionChannel] as SnackbarContent reads it. */
    val channel: String get() = redemptionChannel()

    /** The expiry date as stored (yyyy-MM-dd); "" when the coupon has none. */
    fun expiration(): String = json.optString("expirationDate").takeUnless { it == "null" }.orEmpty()

    /** The fields of the coupon's source, evidence, barcode and limits, which its JSON body holds. */
    fun details(): JSONObject = json

    /** The terms as the merchant wrote them. */
    fun originalTerms(): String = json.optString("terms")

    /** The merchant's display name (GeofenceRegistrar's call). */
    fun merchantName(): String = merchantName

    /** Whether the coupon can be used in [channel] at the store [storeId], any store of its merchant. */
    fun isUsable(channel: String?, storeId: String?): Boolean = isUsableForChannel(channel)

    companion object {
        /** `core.Offer.matchesChannel(offer, channel, mask)`: mask 2 leaves the store at its default, any store. */
        @JvmStatic
        fun matchesChannel(offer: Coupon, channel: String?, mask: Int): Boolean = offer.isUsableForChannel(channel)

        /** [Coupon.computeStatus] of [coupon], as SnackbarContent calls it. */
        @JvmStatic
        fun computeStatus(coupon: Coupon): String = coupon.computeStatus()
    }
}
