// Stands for the product backend's partner (sponsored) offers, which can't be had: the offers come from a JSON
// file the run gives (a list of {id, campaignId, partnerId, merchantId, title, terms, expiresAt, href}); each
// account's consent, muted partners, claimed codes and sponsorship history are kept in memory.
package server

import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Partner offers for the accounts that consented: searched by merchant without the partners an account muted,
 * the offers it said no longer apply, the stores it said are incorrect and expired offers; a claim reserves one
 * code per offer and account for a day (at most until the offer ends).
 */
class PartnerOffers(file: File?) {
    private val offers: List<JSONObject> = file?.let { JSONArray(it.readText()) }?.let { list -> (0 until list.length()).map { list.getJSONObject(it) } }.orEmpty()
    private val consent = HashMap<String, JSONObject>()
    private val muted = HashMap<String, HashSet<String>>()
    private val claims = HashMap<String, JSONObject>()
    private val invalidated = HashMap<String, HashSet<String>>()
    private val incorrectStores = HashMap<String, HashSet<String>>()
    private val history = HashMap<String, ArrayList<JSONObject>>()
    private val random = SecureRandom()

    /** The account's recorded interactions (the sponsorship history). */
    @Synchronized fun history(account: String): List<JSONObject> = history[account].orEmpty().toList()

    /** The product backend's partner paths, or null for another path. */
    @Synchronized fun route(account: String, method: String, path: String, body: JSONObject): Any? {
        if (method == "POST" && path.startsWith("/v1/offers/") && path.endsWith("/claim")) {
            return claim(account, path.removePrefix("/v1/offers/").removeSuffix("/claim"))
        }
        return when ("$method $path") {
            "POST /v1/consent" -> {
                if (!body.has("enabled")) throw invalid("enabled is required")
                val version = body.optString("disclosureVersion").ifBlank { throw invalid("disclosureVersion is required") }
                val enabled = body.getBoolean("enabled")
                consent[account] = JSONObject().put("enabled", enabled).put("disclosureVersion", version).put("at", Instant.now().toString())
                // Turning partner offers off removes the sponsorship history.
                if (!enabled) history.remove(account)
                JSONObject().put("enabled", enabled)
            }
            "POST /v1/offers/search" -> {
                requireConsent(account)
                val merchant = body.optString("merchantId")
                JSONObject().put("offers", JSONArray(visible(account).filter { merchant.isBlank() || it.optString("merchantId") == merchant }
                    .filterNot { it.optString("merchantId") in incorrectStores[account].orEmpty() }
                    .map { offer -> JSONObject().apply { listOf("id", "campaignId", "partnerId", "title", "terms", "expiresAt", "href").forEach { put(it, offer.opt(it)) } } }))
            }
            "POST /v1/mute" -> {
                val partner = body.optString("partnerId").ifBlank { throw invalid("partnerId is required") }
                muted.getOrPut(account) { HashSet() } += partner
                JSONObject().put("muted", partner)
            }
            else -> null
        }
    }

    /** The sponsor service's paths (the `sponsor-endpoint` setting), or null for another path. */
    @Synchronized fun sponsorRoute(account: String, method: String, path: String, body: JSONObject): Any? = when ("$method $path") {
        "POST /v1/sponsored/preferences" -> {
            val store = body.optString("storeName")
            if (store.isNotBlank()) {
                if (body.optBoolean("enabled")) incorrectStores[account]?.remove(store) else incorrectStores.getOrPut(account) { HashSet() } += store
            }
            JSONObject().put("recorded", true)
        }
        "POST /v1/interactions" -> {
            requireConsent(account)
            val offer = offer(body.optString("offerId"))
            if (offer.optString("campaignId") != body.optString("campaignId")) throw invalid("The campaign does not match the offer")
            history.getOrPut(account) { ArrayList() } += JSONObject().put("eventType", body.optString("eventType").ifBlank { throw invalid("eventType is required") })
                .put("offerId", offer.getString("id")).put("campaignId", offer.optString("campaignId")).put("at", Instant.now().toString())
            JSONObject().put("recorded", true)
        }
        "GET /v1/privacy/export" -> JSONObject().put("history", JSONArray(history[account].orEmpty()))
            .put("invalidatedOffers", JSONArray(invalidated[account].orEmpty())).put("incorrectStores", JSONArray(incorrectStores[account].orEmpty()))
        "POST /v1/invalidations" -> {
            val offer = offer(body.optString("offerId"))
            invalidated.getOrPut(account) { HashSet() } += offer.getString("id")
            JSONObject().put("invalidated", offer.getString("id"))
        }
        else -> null
    }

    private fun claim(account: String, id: String): JSONObject {
        requireConsent(account)
        val offer = visible(account).firstOrNull { it.optString("id") == id } ?: throw ProductBackend.Failure(404, "not_found", "No partner offer $id")
        claims["$account:$id"]?.takeIf { Instant.parse(it.getString("expiresAt")).isAfter(Instant.now()) }?.let { return it }
        val code = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString("")
        val until = listOfNotNull(Instant.now().plus(Duration.ofDays(1)), ends(offer)).min()
        return JSONObject().put("code", code).put("expiresAt", until.toString()).also { claims["$account:$id"] = it }
    }

    /** The offers an account can see: not ended, not from a muted partner, not said to no longer apply. */
    private fun visible(account: String) = offers.filter { offer ->
        ends(offer)?.isAfter(Instant.now()) != false && offer.optString("partnerId") !in muted[account].orEmpty() &&
            offer.optString("id") !in invalidated[account].orEmpty()
    }

    private fun ends(offer: JSONObject): Instant? = offer.optString("expiresAt").takeIf { it.isNotBlank() }?.let {
        runCatching { Instant.parse(it) }.getOrNull() ?: runCatching { LocalDate.parse(it).plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC) }.getOrNull()
    }

    private fun offer(id: String) = offers.firstOrNull { it.optString("id") == id } ?: throw ProductBackend.Failure(404, "not_found", "No partner offer $id")

    private fun requireConsent(account: String) {
        if (consent[account]?.optBoolean("enabled") != true) throw ProductBackend.Failure(403, "consent_required", "Turn on partner offers first")
    }

    private fun invalid(message: String) = ProductBackend.Failure(400, "invalid_request", message)
}
