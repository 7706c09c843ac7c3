package app.offers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.json.JSONObject
import java.time.LocalDate
import java.time.ZoneId

/** The editor's draft as OfferFieldUpdater names it. */
typealias OfferEditor = CouponDraft

class CouponDraft(val original: JSONObject) {
    /**
     * This is a deep copy made by a string round trip, so edits never touch original. update swaps
     * in a new object because mutating it in place would not notify Compose.
     */
    var json by mutableStateOf(JSONObject(original.toString()))

    constructor() : this(JSONObject())

    // A JSON "null" string counts as an empty field.
    fun optText(name: String, fallback: String): String =
        json.optString(name, fallback).let { if (it == "null") "" else it }

    fun update(value: Any, name: String) {
        json = JSONObject(json.toString()).put(name, value)
    }

    /** [update] as OfferFieldUpdater calls it. */
    fun put2(value: Any, name: String) = update(value, name)

    fun toOffer(): Coupon {
        val merchantId = optText("merchantId", "").trim()
        require(merchantId.isNotEmpty() && merchantId.length <= 100) { "Choose a store or enter its name." }
        val title = optText("title", "").trim()
        require(title.length in 3..200) { "Enter an offer title between 3 and 200 characters." }
        val expiry = optText("expirationDate", "").trim().also {
            if (it.isNotBlank()) {
                // The date is parsed only to validate it: anything not in ISO yyyy-MM-dd form
                // throws and blocks saving.
                LocalDate.parse(it)
            }
        }
        val timezone = optText("timezone", ZoneId.systemDefault().id)
            .also { ZoneId.of(it) }
        val kind = optText("kind", "percent")

        // A blank amount is optional; anything else must be a finite number from 0 to 100 000.
        fun parseAmount(name: String): Double? {
            val text = optText(name, "").trim()
            if (text.isEmpty()) return null
            val amount = text.toDoubleOrNull()
            require(amount != null && amount.isFinite() && amount in 0.0..100_000.0) {
                "Enter a valid non-negative amount for $name."
            }
            return amount
        }

        val value = parseAmount("value")
        // Only percent offers need a value, and it must be above 0 and at most 100. For example,
        // 100 passes and 0 fails.
        require(kind != "percent" || value != null && value > 0 && value <= 100) {
            "Enter a percentage greater than 0 and no more than 100."
        }
        require(optText("code", "").isNotBlank()) { "Enter a redemption code. Sale ads and no-code promotions are not saved as coupons." }
        require(optText("code", "").length <= 256) { "The code is too long." }
        require(optText("terms", "").length <= 30_000) { "The terms are too long." }
        // An existing coupon keeps its stored fields. A new one gets a fresh base, including its
        // id, from createCoupon.
        val result = if (original.has("id")) {
            JSONObject(original.toString())
        } else {
            WalletScreens.createCoupon(
                merchantId = merchantId,
                title = title,
                code = optText("code", ""),
                expirationDate = expiry,
                terms = optText("terms", ""),
                channel = optText("channel", "both")
            ).json
        }
        // Raw draft fields are copied first, then the validated values below overwrite them.
        json.keys().forEach { result.put(it, json.get(it)) }
        result.put("merchantId", merchantId)
            .put("title", title)
            .put("timezone", timezone)
            .put("kind", kind)
            .put("value", value ?: JSONObject.NULL)
            .put("minSpend", parseAmount("minSpend") ?: JSONObject.NULL)
            .put("maxDiscount", parseAmount("maxDiscount") ?: JSONObject.NULL)
            .put("expirationDate", expiry.ifBlank { null })
            .put("code", optText("code", "").ifBlank { null })
            .put("needsReview", expiry.isBlank())
        if (original.optString("source") == "gmail") result.put("gmailUserEdited", true)
        if (expiry != original.optString("expirationDate")) result.put("expiresAt", JSONObject.NULL)
        // Writing the id back makes later saves reuse it, since draft keys override the freshly
        // created id during the copy.
        if (!json.has("id")) update(result.getString("id"), "id")
        return Coupon(result)
    }

    /**
     * Each field is filled only while it is blank, so user input is never overwritten.
     */
    fun inferFromText(text: String, barcode: JSONObject?) {
        val improved = JSONObject(json.toString())
        if (improved.optString("merchantId").isBlank()) {
            MerchantLinks.merchantNames.entries.firstOrNull { text.contains(it.value, true) }
                ?.let { improved.put("merchantId", it.key) }
        }
        if (improved.optString("title").isBlank()) {
            Regex("\\d+%\\s*off|\\$\\d+\\s*(?:off|reward)|free shipping", RegexOption.IGNORE_CASE).find(text)?.value
                ?.let { improved.put("title", it) }
        }
        if (improved.optString("code").isBlank()) {
            CouponCodeUtils.extractCodes(text).firstOrNull()?.let { improved.put("code", it.code) }
        }
        if (improved.optString("expirationDate").isBlank()) {
            Regex("\\d{4}-\\d{2}-\\d{2}").find(text)?.value?.let { improved.put("expirationDate", it) }
        }
        if (improved.optString("terms").isBlank()) improved.put("terms", text)
        barcode?.let { improved.put("barcode", it) }
        if (improved.optString("value").isBlank()) {
            // The value is the first number in the title, so "25% off" gives 25.
            Regex("\\d+(?:\\.\\d+)?").find(improved.optString("title"))?.value?.let { improved.put("value", it) }
        }
        if (!improved.has("kind")) improved.put(
            "kind",
            if ("%" in improved.optString("title")) {
                "percent"
            } else if (improved.optString("title").contains("shipping", true)) "shipping" else if ("$" in improved.optString("title")) "amount" else "sale"
        )
        json = improved
    }
}
