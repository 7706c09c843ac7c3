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
}
