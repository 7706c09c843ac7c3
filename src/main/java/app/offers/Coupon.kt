package app.offers

import org.json.JSONObject

/** A saved coupon over its JSON body, as stored in the coupons table. */
class Coupon(val json: JSONObject) {
    val id: String get() = json.optString("id")
    val merchantId: String get() = json.optString("merchantId")
    val title: String get() = json.optString("title")
    val code: String get() = json.optString("code")
    val status: String get() = json.optString("status")
    val isPinned: Boolean get() = json.optBoolean("pinned")
    val isHidden: Boolean get() = json.optBoolean("hidden")

    /** Where the coupon is redeemed: online, in_store, store, app or both; "" when not stated. */
    fun redemptionChannel(): String = json.optString("channel")

    /** The expiry date as stored (yyyy-MM-dd); "" when the coupon has none. */
    fun expiration(): String = json.optString("expirationDate").takeUnless { it == "null" }.orEmpty()

    /** The fields of the coupon's source, evidence, barcode and limits, which its JSON body holds. */
    fun details(): JSONObject = json

    /** The terms as the merchant wrote them. */
    fun originalTerms(): String = json.optString("terms")
}
