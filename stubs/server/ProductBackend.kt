// Stands for the app's product backend (the `endpoint` setting), which can't be had: a working
// replacement keeping each account's offers, their image assets, change feed, preferences, reports and planned trips in memory.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import okhttp3.MultipartReader
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.URI
import java.util.UUID

/** The product backend's paths under /v1, for accounts known by the Bearer tokens [issueToken] gives out. */
class ProductBackend(mailbox: File? = null, partnerFile: File? = null) : HttpHandler {
    /** While true, every request answers 503 unavailable. */
    @Volatile var down = false
    private val tokens = HashMap<String, String>()
    private val accounts = HashMap<String, Account>()
    val mailboxes = Mailboxes(mailbox, this)
    val partners = PartnerOffers(partnerFile)

    /** One account's data: [changed] holds each offer id's last sequence number, [replies] each key's reply. */
    private class Account {
        val offers = LinkedHashMap<String, JSONObject>()
        val changed = HashMap<String, Long>()
        var sequence = 0L
        var preferences = JSONObject()
        val reports = ArrayList<JSONObject>()
        val replies = HashMap<String, Reply>()
        val assets = HashMap<String, ByteArray>()
        val assetIds = HashMap<String, JSONArray>()
        val trips = LinkedHashMap<String, JSONObject>()
        val favorites = LinkedHashMap<String, JSONObject>()
    }

    private class Reply(val status: Int, val body: String, val bytes: ByteArray = body.toByteArray(), val type: String = "application/json")
    class Failure(val status: Int, val code: String, message: String) : Exception(message)

    @Synchronized fun issueToken(account: String): String = UUID.randomUUID().toString().also { tokens[it] = account }

    /** The account a Bearer token names, or null. */
    @Synchronized fun accountFor(token: String?): String? = tokens[token]

    /** The account's offers by id (copies). */
    @Synchronized fun offers(account: String): Map<String, JSONObject> =
        accounts[account]?.offers?.mapValues { JSONObject(it.value.toString()) } ?: emptyMap()

    /** Saves an offer as another device would, bumping the account's sequence. */
    @Synchronized fun putOffer(account: String, offer: JSONObject) { upsert(of(account), offer) }

    /** Deletes an offer as another device would; the change feed reports it. */
    @Synchronized fun removeOffer(account: String, id: String) { of(account).let { a -> a.offers.remove(id)?.let { bump(a, id) } } }

    @Synchronized fun reports(account: String): List<JSONObject> =
        accounts[account]?.reports?.map { JSONObject(it.toString()) } ?: emptyList()

    /** The account's planned trips by the ids the server gave them (copies). */
    @Synchronized fun trips(account: String): Map<String, JSONObject> =
        accounts[account]?.trips?.mapValues { JSONObject(it.value.toString()) } ?: emptyMap()

    /** The account's favourite stores by merchant id (copies). */
    @Synchronized fun favorites(account: String): Map<String, JSONObject> =
        accounts[account]?.favorites?.mapValues { JSONObject(it.value.toString()) } ?: emptyMap()

    override fun handle(exchange: HttpExchange) {
        try {
            val body = exchange.requestBody.readBytes()
            val reply = synchronized(this) { answer(exchange, body) }
            exchange.responseHeaders.set("Content-Type", reply.type)
            exchange.sendResponseHeaders(reply.status, reply.bytes.size.toLong())
            exchange.responseBody.write(reply.bytes)
        } finally {
            exchange.close()
        }
    }

    private fun answer(exchange: HttpExchange, bytes: ByteArray): Reply {
        if (down) return error(Failure(503, "unavailable", "The service is unavailable"))
        // The mailbox provider's consent page opens in the browser, which has no token.
        if (exchange.requestURI.path == "/v1/mailboxes/authorize") return Reply(200, mailboxes.authorize(exchange.requestURI.rawQuery), type = "text/plain")
        val account = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
            ?: return error(Failure(401, "unauthorized", "A valid sign-in token is required"))
        val state = of(account)
        val key = exchange.requestHeaders.getFirst("Idempotency-Key")
        key?.let { state.replies[it] }?.let { return it }
        val reply = try {
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val path = exchange.requestURI.path
            when {
                type.startsWith("multipart/form-data") -> addAsset(state, path, type, bytes)
                exchange.requestMethod == "GET" && path.startsWith("/v1/assets/") -> path.removePrefix("/v1/assets/").let { id ->
                    Reply(200, "", state.assets[id] ?: throw Failure(404, "not_found", "No asset $id"), "application/octet-stream")
                }
                else -> {
                    val body = runCatching { JSONObject(bytes.decodeToString().ifBlank { "{}" }) }.getOrElse { invalid("The body is not JSON") }
                    val host = exchange.requestHeaders.getFirst("Host").orEmpty()
                    val other = mailboxes.route(account, exchange.requestMethod, exchange.requestURI.path.trimEnd('/'), exchange.requestURI.rawQuery, host, body)
                        ?: partners.route(account, exchange.requestMethod, exchange.requestURI.path.trimEnd('/'), body)
                    Reply(200, (other ?: route(account, state, exchange.requestMethod, exchange.requestURI, body)).toString())
                }
            }
        } catch (e: Failure) {
            error(e)
        }
        if (key != null && accounts[account] === state) state.replies[key] = reply
        return reply
    }

    private fun route(account: String, a: Account, method: String, uri: URI, body: JSONObject): Any {
        val path = uri.path.trimEnd('/')
        val id = path.removePrefix("/v1/offers/").takeIf { it != path && '/' !in it }
        if (id != null) return when (method) {
            "GET" -> JSONObject().put("offer", a.offers[id] ?: throw Failure(404, "not_found", "No offer $id"))
            "PATCH" -> (a.offers[id] ?: conflict(id)).let { offer ->
                body.keys().forEach { offer.put(it, body.get(it)) }
                upsert(a, offer.put("id", id))
            }
            "DELETE" -> { a.offers.remove(id) ?: conflict(id); bump(a, id); JSONObject().put("deleted", true) }
            else -> notFound(method, path)
        }
        val trip = path.removePrefix("/v1/trips/").takeIf { it != path && '/' !in it }
        if (trip != null && method == "DELETE") {
            a.trips.remove(trip) ?: throw Failure(404, "not_found", "No trip $trip")
            return JSONObject().put("deleted", true)
        }
        // A favourite store: PUT keeps its entry ({merchantId, source, screen}), DELETE drops it.
        val favorite = path.removePrefix("/v1/favorites/").takeIf { it != path && '/' !in it }
        if (favorite != null) return when (method) {
            "PUT" -> JSONObject().put("favorite", JSONObject(body.toString()).put("merchantId", favorite).also { a.favorites[favorite] = it })
            "DELETE" -> JSONObject().put("deleted", a.favorites.remove(favorite) != null)
            else -> notFound(method, path)
        }
        return when ("$method $path") {
            "POST /v1/offers" -> upsert(a, body)
            "GET /v1/changes" -> changes(a, uri.query)
            "GET /v1/preferences" -> a.preferences
            // A PATCH changes the keys it sends; the sponsored-store choices stay.
            "PATCH /v1/preferences" -> a.preferences.also { p -> body.keys().forEach { p.put(it, body.get(it)) } }
            "POST /v1/preferences" -> {
                val merchant = body.optString("merchantId").ifBlank { invalid("merchantId is required") }
                val list = a.preferences.optJSONArray("selectedMerchants") ?: JSONArray()
                val selected = (0 until list.length()).mapTo(LinkedHashSet()) { list.getString(it) }
                if (body.optBoolean("selected")) selected += merchant else selected -= merchant
                a.preferences.put("selectedMerchants", JSONArray(selected))
            }
            "POST /v1/assistant/query" -> AssistantAnswers.answer(a.offers.values, body.optString("text").ifBlank { invalid("A question is required") })
            "POST /v1/trips" -> {
                if (body.optString("merchantId").isBlank() || body.optString("title").isBlank()) invalid("A trip needs a merchantId and a title")
                val saved = JSONObject().put("id", UUID.randomUUID().toString()).put("merchantId", body.getString("merchantId"))
                    .put("title", body.getString("title")).putOpt("placeId", body.opt("placeId"))
                a.trips[saved.getString("id")] = saved
                JSONObject().put("trip", saved)
            }
            "POST /v1/reports" -> {
                if (body.optString("reason").isBlank()) invalid("A reason is required")
                val report = JSONObject().put("id", UUID.randomUUID().toString()).put("kind", body.opt("kind")).put("campaignId", body.opt("campaignId"))
                    .put("resourceId", body.opt("resourceId")).put("reason", body.getString("reason"))
                a.reports += report
                JSONObject().put("id", report.getString("id"))
            }
            "GET /v1/privacy/export" -> JSONObject().put("offers", JSONArray(a.offers.values))
                .put("preferences", a.preferences).put("reports", JSONArray(a.reports)).put("trips", JSONArray(a.trips.values))
            "POST /v1/account/delete" -> {
                if (body.optString("confirmation") != "DELETE MY ACCOUNT") {
                    throw Failure(400, "confirmation_required", "Type DELETE MY ACCOUNT to confirm")
                }
                accounts.remove(account)
                tokens.values.removeAll { it == account }
                JSONObject().put("deleted", true)
            }
            else -> notFound(method, path)
        }
    }

    /**
     * POST /v1/offers/{id}/assets: the multipart `file` part (at most 10 MB) becomes an asset whose id joins the
     * offer's `assetIds`; the offer's change then reaches other devices through the feed.
     */
    private fun addAsset(a: Account, path: String, type: String, bytes: ByteArray): Reply {
        val id = path.removePrefix("/v1/offers/").removeSuffix("/assets").takeIf { path.endsWith("/assets") && '/' !in it }
            ?: throw Failure(404, "not_found", "No POST $path")
        val reader = MultipartReader(Buffer().write(bytes), type.substringAfter("boundary=").trim('"'))
        var file: ByteArray? = null
        while (true) {
            val part = reader.nextPart() ?: break
            val data = part.body.readByteArray()
            if ("name=\"file\"" in part.headers["Content-Disposition"].orEmpty()) file = data
        }
        val data = file ?: invalid("A file part is required")
        if (data.isEmpty() || data.size > 10_485_760) invalid("An asset holds 1 byte to 10 MB")
        val asset = UUID.randomUUID().toString()
        a.assets[asset] = data
        a.assetIds.getOrPut(id) { JSONArray() }.put(asset)
        a.offers[id]?.let { upsert(a, it) }
        return Reply(200, JSONObject().put("id", asset).toString())
    }

    /** Every offer changed after the query's cursor, once each in its latest state, and the account's latest sequence. */
    private fun changes(a: Account, query: String?): JSONObject {
        val cursor = query.orEmpty().substringAfter("cursor=", "").substringBefore('&').toLongOrNull() ?: 0
        val changes = a.changed.entries.filter { it.value > cursor }.sortedBy { it.value }.map { (id, _) ->
            JSONObject().put("id", id).put("deleted", id !in a.offers).putOpt("offer", a.offers[id])
        }
        return JSONObject().put("changes", JSONArray(changes)).put("nextCursor", a.sequence)
    }

    private fun upsert(a: Account, offer: JSONObject): JSONObject {
        val id = offer.optString("id").ifBlank { invalid("An offer needs an id") }
        // The server keeps the offer's assets, whether they came before or after it.
        return JSONObject(offer.toString()).putOpt("assetIds", a.assetIds[id]).also { a.offers[id] = it; bump(a, id) }
    }

    private fun bump(a: Account, id: String) { a.changed[id] = ++a.sequence }
    private fun of(account: String) = accounts.getOrPut(account) { Account() }
    private fun conflict(id: String): Nothing = throw Failure(409, "conflict", "Offer $id is not on the server")
    private fun notFound(method: String, path: String): Nothing = throw Failure(404, "not_found", "No $method $path")
    private fun invalid(message: String): Nothing = throw Failure(400, "invalid_request", message)
    private fun error(e: Failure) =
        Reply(e.status, JSONObject().put("error", JSONObject().put("code", e.code).put("message", e.message)).toString())
}
