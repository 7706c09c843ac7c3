// Stands for the Gmail API (https://gmail.googleapis.com/gmail/v1/users/me/...), which can't be had: it reads the
// mailbox from a folder of e-mail messages (.eml files) that the run gives, and answers the paths the app sends.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.URLDecoder
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID

/**
 * The Gmail API's profile, messages (with its search query), messages/{id} and attachments paths over the
 * .eml files of [mailbox], read again at each request; tokens that [issueToken] gave out stand for the account.
 */
class GmailApi(@Volatile var mailbox: File?) : HttpHandler {
    /** While true, every request answers 503, as Gmail does when it is unavailable. */
    @Volatile var down = false
    private val tokens = HashMap<String, String>()

    /** A new access token for [email], as Google's authorization would grant it. */
    @Synchronized fun issueToken(email: String): String = "ya29." + UUID.randomUUID().toString().also { tokens["ya29.$it"] = email }

    /** One .eml file read: its id (the file name's letters, digits, '_' and '-'), its size and its MIME tree. */
    private class Message(val id: String, val size: Long, val date: Long, val root: Part)

    /** A MIME part: headers in order, the decoded body of a leaf, or the parts of a multipart. */
    private class Part(val headers: List<Pair<String, String>>, val body: ByteArray, val parts: List<Part>) {
        fun header(name: String) = headers.firstOrNull { it.first.equals(name, true) }?.second
        val type get() = header("Content-Type")?.substringBefore(';')?.trim()?.lowercase() ?: "text/plain"
        val filename get() = param(header("Content-Disposition"), "filename") ?: param(header("Content-Type"), "name") ?: ""
    }

    override fun handle(exchange: HttpExchange) {
        try {
            val (status, body) = synchronized(this) { answer(exchange) }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json; charset=UTF-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun answer(exchange: HttpExchange): Pair<Int, JSONObject> {
        if (down) return error(503, "backendError", "The service is currently unavailable.")
        val email = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
            ?: return error(401, "authError", "Request had invalid authentication credentials.")
        if (exchange.requestMethod != "GET") return error(405, "methodNotAllowed", "Only reads are served")
        val path = exchange.requestURI.path.removePrefix("/gmail/v1/users/me/").trimEnd('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val messages = read()
        val segments = path.split('/')
        return when {
            path == "profile" -> 200 to JSONObject().put("emailAddress", email).put("messagesTotal", messages.size)
                .put("threadsTotal", messages.size).put("historyId", messages.size.toString())
            path == "messages" -> 200 to list(messages, query)
            segments.size == 2 && segments[0] == "messages" -> messages.find { it.id == segments[1] }
                ?.let { 200 to message(it, query["format"] ?: "full") } ?: notFound()
            segments.size == 4 && segments[0] == "messages" && segments[2] == "attachments" ->
                messages.find { it.id == segments[1] }?.let { m -> leaves(m.root, "").firstOrNull { attachmentId(it.first) == segments[3] } }
                    ?.let { (_, part) -> 200 to JSONObject().put("size", part.body.size).put("data", encode(part.body)) } ?: notFound()
            else -> notFound()
        }
    }

    /** The messages matching the search query `q`, newest first, a page of `maxResults` (default 100) after `pageToken`. */
    private fun list(messages: List<Message>, query: Map<String, String>): JSONObject {
        val found = messages.filter { matches(it, query["q"].orEmpty()) }.sortedByDescending { it.date }
        val start = query["pageToken"]?.toIntOrNull() ?: 0
        val size = (query["maxResults"]?.toIntOrNull() ?: 100).coerceIn(1, 500)
        val page = found.drop(start).take(size)
        return JSONObject().put("messages", JSONArray(page.map { JSONObject().put("id", it.id).put("threadId", it.id) }))
            .put("resultSizeEstimate", found.size)
            .apply { if (start + size < found.size) put("nextPageToken", (start + size).toString()) }
    }

    /**
     * Gmail search, in the part the app uses: `newer_than:<n>d|m|y`, `after:` and `before:` (yyyy/mm/dd or epoch
     * seconds), `from:`, `subject:`, `-word` and plain words, each matched case-insensitively.
     */
    private fun matches(m: Message, q: String): Boolean = q.split(Regex("\\s+")).filter { it.isNotBlank() }.all { term ->
        val negated = term.startsWith("-")
        val word = term.removePrefix("-").trim('"').lowercase()
        val key = word.substringBefore(':', "")
        val value = word.substringAfter(':')
        val text = lazy { (header(m, "Subject") + "\n" + header(m, "From") + "\n" + text(m.root)).lowercase() }
        val hit = when (key) {
            "newer_than" -> value.dropLast(1).toLongOrNull()?.let { n ->
                val days = when (value.last()) { 'd' -> n; 'm' -> n * 31; 'y' -> n * 366; else -> n }
                m.date >= System.currentTimeMillis() - days * 86_400_000
            } ?: true
            "after" -> m.date >= epoch(value)
            "before" -> m.date < epoch(value)
            "from" -> value in header(m, "From").lowercase()
            "subject" -> value in header(m, "Subject").lowercase()
            "" -> word in text.value
            else -> true
        }
        hit != negated
    }

    private fun epoch(value: String): Long = value.toLongOrNull()?.times(1000)
        ?: value.split('/').map { it.toInt() }.let { (y, mo, d) -> java.time.LocalDate.of(y, mo, d).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() }

    /** The API's message resource: `metadata` carries the headers only, `full` the parts with base64url bodies. */
    private fun message(m: Message, format: String): JSONObject = JSONObject().put("id", m.id).put("threadId", m.id)
        .put("labelIds", JSONArray(listOf("INBOX"))).put("snippet", text(m.root).replace(Regex("\\s+"), " ").take(200))
        .put("internalDate", m.date.toString()).put("sizeEstimate", m.size)
        .put("payload", part(m.root, "", format != "metadata"))

    private fun part(p: Part, id: String, full: Boolean): JSONObject {
        val json = JSONObject().put("partId", id).put("mimeType", p.type).put("filename", p.filename)
            .put("headers", JSONArray(p.headers.map { JSONObject().put("name", it.first).put("value", it.second) }))
        if (!full) return json
        val body = JSONObject().put("size", p.body.size)
        if (p.parts.isEmpty()) {
            // Attachments are fetched on their own path; text parts come inline.
            if (p.filename.isNotEmpty()) body.put("attachmentId", attachmentId(id.ifEmpty { "0" })) else body.put("data", encode(p.body))
        }
        json.put("body", body)
        if (p.parts.isNotEmpty()) json.put("parts", JSONArray(p.parts.mapIndexed { i, child -> part(child, if (id.isEmpty()) "$i" else "$id.$i", true) }))
        return json
    }

    private fun leaves(p: Part, id: String): List<Pair<String, Part>> =
        if (p.parts.isEmpty()) listOf(id.ifEmpty { "0" } to p) else p.parts.flatMapIndexed { i, child -> leaves(child, if (id.isEmpty()) "$i" else "$id.$i") }

    private fun attachmentId(partId: String) = "att-" + partId.replace('.', '_')

    private fun header(m: Message, name: String) = m.root.header(name).orEmpty()

    private fun text(p: Part): String =
        if (p.parts.isNotEmpty()) p.parts.joinToString("\n") { text(it) } else if (p.type.startsWith("text/") && p.filename.isEmpty()) p.body.decodeToString() else ""

    private fun read(): List<Message> = mailbox?.listFiles { f -> f.isFile && f.name.endsWith(".eml") }.orEmpty().map { file ->
        val root = parse(file.readBytes())
        val date = root.header("Date")?.let { runCatching { ZonedDateTime.parse(it.replace(Regex("\\s*\\(.*\\)$"), "").trim(), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli() }.getOrNull() }
        Message(file.name.removeSuffix(".eml").replace(Regex("[^A-Za-z0-9_-]"), "-"), file.length(), date ?: file.lastModified(), root)
    }

    /** A MIME entity: unfolded headers, then a multipart's parts split at its boundary, or a leaf's body decoded. */
    private fun parse(bytes: ByteArray): Part {
        val text = String(bytes, Charsets.ISO_8859_1)
        val split = Regex("\r?\n\r?\n").find(text)
        val head = split?.let { text.substring(0, it.range.first) } ?: text
        val raw = split?.let { text.substring(it.range.last + 1) } ?: ""
        val headers = head.split(Regex("\r?\n(?![ \t])")).filter { ':' in it }
            .map { it.substringBefore(':').trim() to it.substringAfter(':').replace(Regex("\r?\n[ \t]+"), " ").trim() }
        val part = Part(headers, ByteArray(0), emptyList())
        val boundary = param(part.header("Content-Type"), "boundary")
        if (part.type.startsWith("multipart/") && boundary != null) {
            val pieces = raw.split(Regex("(?:^|\r?\n)--" + Regex.escape(boundary) + "(?:--)?[ \t]*(?:\r?\n|$)")).drop(1)
            return Part(headers, ByteArray(0), pieces.filter { it.isNotBlank() }.map { parse(it.toByteArray(Charsets.ISO_8859_1)) })
        }
        val body = when (part.header("Content-Transfer-Encoding")?.trim()?.lowercase()) {
            "base64" -> Base64.getMimeDecoder().decode(raw.trim())
            "quoted-printable" -> quotedPrintable(raw)
            else -> raw.toByteArray(Charsets.ISO_8859_1)
        }
        return Part(headers, body, emptyList())
    }

    private fun quotedPrintable(raw: String): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        val text = raw.replace(Regex("=\r?\n"), "")
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (c == '=' && i + 2 < text.length && text.substring(i + 1, i + 3).matches(Regex("[0-9A-Fa-f]{2}"))) {
                out.write(text.substring(i + 1, i + 3).toInt(16)); i += 3
            } else {
                out.write(c.code); i++
            }
        }
        return out.toByteArray()
    }

    private fun encode(bytes: ByteArray) = Base64.getUrlEncoder().encodeToString(bytes)

    private fun notFound() = error(404, "notFound", "Requested entity was not found.")

    private fun error(status: Int, reason: String, message: String) = status to JSONObject().put("error", JSONObject()
        .put("code", status).put("message", message).put("errors", JSONArray(listOf(JSONObject().put("reason", reason).put("message", message)))))

    private companion object {
        fun param(header: String?, name: String): String? = header?.split(';')?.drop(1)?.map { it.trim() }
            ?.firstOrNull { it.substringBefore('=').trim().equals(name, true) }?.substringAfter('=')?.trim()?.trim('"')
    }
}
