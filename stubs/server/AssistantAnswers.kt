// Part of the product backend's replacement (ProductBackend): the answer of POST /v1/assistant/query,
// computed from the account's saved offers.
package server

import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Answers a question about an account's offers: a merchant the question names (by id or name,
 * ignoring case, spaces and apostrophes), "online" for the online channel, and today, tomorrow,
 * the weekend or any other "expire" question (until next Monday) for the end date. Used, hidden and
 * expired offers never match; a question about "here" or "near" is sent to Nearby.
 */
internal object AssistantAnswers {
    fun answer(offers: Collection<JSONObject>, text: String, zone: ZoneId = ZoneId.systemDefault()): JSONObject {
        val query = squash(text)
        val words = text.lowercase()
        val merchant = offers.map { it.optString("merchantId") }.filter { it.isNotBlank() }.distinct()
            .firstOrNull { id -> query.contains(squash(id)) || offers.any { it.optString("merchantId") == id && it.optString("merchantName").let { n -> n.isNotBlank() && query.contains(squash(n)) } } }
        val now = ZonedDateTime.now(zone)
        val today = now.toLocalDate().atStartOfDay(zone)
        val window = when {
            "today" in words -> now to today.plusDays(1)
            "tomorrow" in words -> today.plusDays(1) to today.plusDays(2)
            "weekend" in words -> today.plusDays((6 - today.dayOfWeek.value).toLong()).let { maxOf(it, now) to it.plusDays(2) }
            "expir" in words -> now to today.plusDays((8 - today.dayOfWeek.value).toLong())
            else -> null
        }
        val matched = offers.filter { offer ->
            usable(offer, zone) && (merchant == null || offer.optString("merchantId") == merchant) &&
                ("online" !in words || offer.optString("channel").let { it.isBlank() || it == "online" || it == "both" }) &&
                (window == null || end(offer, zone)?.let { it >= window.first.toInstant() && it < window.second.toInstant() } == true)
        }
        val near = "here" in words || "near" in words
        val answer = when {
            near -> "Open Nearby to search with your location."
            matched.isEmpty() -> "No saved offer matches this question."
            else -> "${matched.size} saved offers match. Check their terms before using a code."
        }
        return JSONObject().put("answer", answer).put("offers", JSONArray(if (near) emptyList() else matched))
            .put("interpretation", JSONObject().put("merchantId", merchant ?: JSONObject.NULL))
    }

    private fun squash(text: String) = text.lowercase().filter { it.isLetterOrDigit() }

    private fun usable(offer: JSONObject, zone: ZoneId) =
        !offer.optBoolean("hidden") && offer.optString("status") !in listOf("used", "redeemed") &&
            end(offer, zone)?.let { it > Instant.now() } != false

    /** When the offer stops working: `expiresAt`, else the end of its `expirationDate` day. */
    private fun end(offer: JSONObject, zone: ZoneId): Instant? {
        offer.optString("expiresAt").takeIf { it.isNotBlank() }?.let { return runCatching { Instant.parse(it) }.getOrNull() }
        val date = offer.optString("expirationDate").takeUnless { it.isBlank() || it == "null" } ?: return null
        return runCatching { LocalDate.parse(date).plusDays(1).atStartOfDay(zone).toInstant() }.getOrNull()
    }
}
