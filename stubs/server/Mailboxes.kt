// Stands for the product backend's mailbox service, which can't be had: mailboxes connected through a provider's
// consent page (a plain stand-in here), read from a folder of e-mail messages (.eml files) that the run gives it.
package server

import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Each account's mailboxes and forwarding address, and the sources of the offers read from [folder]'s messages:
 * a sync imports the messages of the mailbox's discovery window that it has not read yet, each as an offer to
 * review or, when no code or saving shows in it, counted as quarantined.
 */
class Mailboxes(private val folder: File?, private val backend: ProductBackend) {
    private val mailboxes = HashMap<String, LinkedHashMap<String, JSONObject>>()
    private val read = HashMap<String, HashSet<String>>()
    private val sources = HashMap<String, HashMap<String, JSONObject>>()
    private val forwarding = HashMap<String, String>()
    private val revoked = HashSet<String>()
    /** The consent pages given out: state to account and mailbox. */
    private val consents = HashMap<String, Pair<String, String>>()

    /** The forwarding addresses that were replaced, and so no longer take mail. */
    @Synchronized fun revoked(): Set<String> = HashSet(revoked)

    /**
     * The provider's consent page (GET /v1/mailboxes/authorize?state=...), opened in the browser without the app's
     * token: it stands for the user's sign-in and consent, and marks the mailbox connected.
     */
    @Synchronized fun authorize(query: String?): String {
        val state = query.orEmpty().split('&').firstOrNull { it.startsWith("state=") }?.substringAfter('=')
            ?.let { URLDecoder.decode(it, "UTF-8") }
        val (account, id) = consents.remove(state) ?: return "This consent link is not valid or was already used."
        val mailbox = mailboxes[account]?.get(id) ?: return "The mailbox was removed."
        mailbox.put("status", "connected")
        return "${mailbox.optString("label")} is connected. You can return to the app."
    }

    /** The mailbox paths, or null for another path. */
    @Synchronized fun route(account: String, method: String, path: String, query: String?, host: String, body: JSONObject): Any? {
        val boxes = mailboxes.getOrPut(account) { LinkedHashMap() }
        if (method == "GET" && path.startsWith("/v1/sources/")) {
            return sources[account]?.get(path.removePrefix("/v1/sources/")) ?: throw ProductBackend.Failure(404, "not_found", "No source")
        }
        when ("$method $path") {
            "GET /v1/mailboxes" -> return JSONObject().put("mailboxes", JSONArray(boxes.values)).putOpt("forwardingAddress", forwarding[account])
            "POST /v1/mailboxes/connect" -> {
                val provider = body.optString("provider").ifBlank { throw invalid("provider is required") }
                val days = body.optInt("discoveryDays", -1)
                if (days !in 1..365) throw invalid("discoveryDays must be 1 to 365")
                val id = UUID.randomUUID().toString()
                boxes[id] = JSONObject().put("id", id).put("provider", provider).put("label", "$provider mailbox")
                    .put("status", "pending").put("discoveryDays", days).put("processing", 0).put("quarantined", 0)
                val state = UUID.randomUUID().toString()
                consents[state] = account to id
                return JSONObject().put("id", id).put("authorizationUrl", "https://$host/v1/mailboxes/authorize?state=$state")
            }
            "POST /v1/mailboxes/forwarding" -> {
                forwarding[account]?.let { revoked += it }
                val address = "wallet-${UUID.randomUUID().toString().take(8)}@${host.substringBefore(':')}"
                forwarding[account] = address
                return JSONObject().put("address", address)
            }
        }
        val id = path.removePrefix("/v1/mailboxes/").substringBefore('/').takeIf { path.startsWith("/v1/mailboxes/") } ?: return null
        val mailbox = boxes[id] ?: throw ProductBackend.Failure(404, "not_found", "No mailbox $id")
        return when ("$method ${path.removePrefix("/v1/mailboxes/$id")}") {
            "POST /sync" -> sync(account, mailbox)
            "DELETE " -> {
                val deleteImported = query.orEmpty().split('&').contains("deleteImported=true")
                boxes.remove(id)
                val imported = backend.offers(account).values.filter { it.optString("mailboxId") == id }
                if (deleteImported) imported.forEach { backend.removeOffer(account, it.getString("id")) }
                JSONObject().put("deleted", true).put("deletedOffers", if (deleteImported) imported.size else 0)
            }
            else -> null
        }
    }

    /** Reads the mailbox's messages not read yet, from the last discoveryDays days, into offers to review. */
    private fun sync(account: String, mailbox: JSONObject): JSONObject {
        if (mailbox.optString("status") == "pending") throw ProductBackend.Failure(409, "not_connected", "Finish connecting the mailbox first")
        val id = mailbox.getString("id")
        val done = read.getOrPut("$account:$id") { HashSet() }
        val since = Instant.now().minus(Duration.ofDays(mailbox.getLong("discoveryDays")))
        var imported = 0
        folder?.listFiles { f -> f.name.endsWith(".eml") }.orEmpty().sortedBy { it.name }.forEach { file ->
            val message = Message(file.readText())
            val key = message.headers["message-id"] ?: file.name
            if (!done.add(key)) return@forEach
            if (message.date?.isBefore(since) == true) return@forEach
            val offer = message.toOffer()
            if (offer == null) {
                mailbox.put("quarantined", mailbox.optInt("quarantined") + 1)
                return@forEach
            }
            val sourceId = digest("$account:$id:$key")
            sources.getOrPut(account) { HashMap() }[sourceId] = JSONObject().put("id", sourceId)
                .put("subject", message.subject).put("from", message.from).put("text", message.text)
            backend.putOffer(account, offer.put("id", "mail-$sourceId").put("mailboxId", id).put("sourceId", sourceId))
            imported++
        }
        mailbox.put("status", "connected").put("lastSync", Instant.now().toString())
        return JSONObject().put("queued", true).put("imported", imported).put("quarantined", mailbox.optInt("quarantined"))
    }

    /** One message: its headers (lower-case names, unfolded) and its plain text. */
    private class Message(raw: String) {
        val headers = HashMap<String, String>()
        val text: String

        init {
            val lines = raw.replace("\r\n", "\n").split('\n')
            val blank = lines.indexOf("").let { if (it < 0) lines.size else it }
            var name = ""
            for (line in lines.subList(0, blank)) {
                if (line.startsWith(" ") || line.startsWith("\t")) headers[name] = headers[name] + " " + line.trim()
                else if (':' in line) {
                    name = line.substringBefore(':').trim().lowercase()
                    headers[name] = line.substringAfter(':').trim()
                }
            }
            text = lines.drop(blank + 1).joinToString("\n").trim()
        }

        val subject get() = headers["subject"].orEmpty()
        val from get() = headers["from"].orEmpty()
        val date: Instant? get() = headers["date"]?.let { runCatching { ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant() }.getOrNull() }

        /** The offer the message holds: a code, or a saving, with the sender's domain as the merchant; else null. */
        fun toOffer(): JSONObject? {
            val all = "$subject\n$text"
            val code = Regex("""(?i)\bcode[:\s]+([A-Z0-9][A-Z0-9-]{2,})""").find(all)?.groupValues?.get(1)
            val saving = Regex("""(\d{1,3})\s?% off|[$€£]\s?\d+(\.\d\d)? off""", RegexOption.IGNORE_CASE).find(all)?.value
            if (code == null && saving == null) return null
            val expiry = Regex("""\b(\d{4}-\d{2}-\d{2})\b""").find(text)?.value?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            val merchant = from.substringAfterLast('@').substringBefore('>').substringBeforeLast('.').substringAfterLast('.').lowercase()
            return JSONObject().put("merchantId", merchant.ifBlank { "unknown" }).put("title", subject.ifBlank { saving ?: code })
                .put("code", code.orEmpty()).put("terms", text.lines().firstOrNull { it.isNotBlank() }.orEmpty())
                .putOpt("expirationDate", expiry?.toString()).put("channel", "online").put("status", "unused")
                .put("needsReview", true).put("source", "mailbox").put("sourceSubject", subject)
        }
    }

    private fun digest(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).take(12).joinToString("") { "%02x".format(it) }
    private fun invalid(message: String) = ProductBackend.Failure(400, "invalid_request", message)
}
