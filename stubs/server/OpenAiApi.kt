// Stands for OpenAI's sign-in (https://auth.openai.com) and API (https://api.openai.com/v1), which can't be had: the
// JVM's https.proxyHost/https.proxyPort route both hosts here through the server's CONNECT tunnel. Its tokens are
// RS256 JWTs signed with a key made at start and published in its JWKS, so the app's checks run on real signatures.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.time.Instant
import java.util.Base64
import java.util.UUID

/**
 * The ChatGPT account [account] (the run's `-Dchatgpt=ADDRESS`) signing in and its plan's [models] (`-Dmodels=a,b`):
 * authorize (redirecting at once to the app's loopback callback), token (code with its PKCE verifier, refresh),
 * revoke and JWKS on auth.openai.com; models and a responses stand-in on api.openai.com, its reply computed from the email.
 */
class OpenAiApi(@Volatile var account: String?, @Volatile var models: List<String>) : HttpHandler {
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val kid = UUID.randomUUID().toString()
    private val encoder = Base64.getUrlEncoder().withoutPadding()

    /** An authorization code given out by the authorize page, with what the token request must match. */
    private class Grant(val client: String, val redirect: String, val challenge: String, val nonce: String, val scope: String)

    private val codes = HashMap<String, Grant>()
    private val refreshTokens = HashMap<String, Grant>()
    private val accessTokens = HashSet<String>()

    /** The token requests granted, by grant type: what a test sees of the sign-in's steps. */
    val tokenGrants = ArrayList<String>()

    /** How many times the JWKS was read. */
    @Volatile var jwksReads = 0

    override fun handle(exchange: HttpExchange) {
        try {
            val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
            val path = exchange.requestURI.path
            val get = exchange.requestMethod == "GET"
            val sent = if (get) "" else exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val form = if (get) query(exchange.requestURI.rawQuery) else query(sent)
            synchronized(this) {
                when {
                    host == "auth.openai.com" && get && path == "/oauth/authorize" -> authorize(exchange, form)
                    host == "auth.openai.com" && get && path == "/.well-known/jwks.json" -> json(exchange, 200, jwks())
                    host == "auth.openai.com" && !get && path == "/api/accounts/oauth/token" -> token(exchange, form)
                    host == "auth.openai.com" && !get && path == "/api/accounts/oauth/revoke" -> {
                        refreshTokens.remove(form["token"])
                        json(exchange, 200, JSONObject())
                    }
                    host == "api.openai.com" && !authorized(exchange) -> json(exchange, 401, error("invalid_token"))
                    host == "api.openai.com" && get && path == "/v1/models" -> json(exchange, 200, JSONObject().put("models", JSONArray(models.map {
                        JSONObject().put("slug", it).put("display_name", it).put("visibility", "list")
                    })))
                    host == "api.openai.com" && !get && path == "/v1/responses" -> responses(exchange, JSONObject(sent))
                    else -> json(exchange, 404, error("not_found"))
                }
            }
        } finally {
            exchange.close()
        }
    }

    /** The sign-in page: with an account signed in, it allows at once and sends the browser back with a code and the state. */
    private fun authorize(exchange: HttpExchange, params: Map<String, String>) {
        val redirect = params["redirect_uri"].orEmpty()
        val state = URLEncoder.encode(params["state"].orEmpty(), "UTF-8")
        val target = if (account == null || params["code_challenge_method"] != "S256") {
            "$redirect?error=access_denied&state=$state"
        } else {
            val code = UUID.randomUUID().toString()
            codes[code] = Grant(params["client_id"].orEmpty(), redirect, params["code_challenge"].orEmpty(), params["nonce"].orEmpty(), params["scope"].orEmpty())
            "$redirect?code=$code&state=$state"
        }
        exchange.responseHeaders.set("Location", target)
        exchange.sendResponseHeaders(302, -1)
    }

    /** Exchanges a code (its client, redirect and PKCE verifier checked) or a refresh token for signed tokens. */
    private fun token(exchange: HttpExchange, form: Map<String, String>) {
        val grantType = form["grant_type"].orEmpty()
        val grant = when (grantType) {
            "authorization_code" -> codes.remove(form["code"])?.takeIf {
                it.client == form["client_id"] && it.redirect == form["redirect_uri"] &&
                    encoder.encodeToString(MessageDigest.getInstance("SHA-256").digest(form["code_verifier"].orEmpty().toByteArray())) == it.challenge
            }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])?.takeIf { it.client == form["client_id"] }
            else -> null
        } ?: return json(exchange, 400, error("invalid_grant"))
        val email = account ?: return json(exchange, 400, error("invalid_grant"))
        tokenGrants += grantType
        val now = Instant.now().epochSecond
        val sub = "user-" + UUID.nameUUIDFromBytes(email.toByteArray())
        val access = sign(JSONObject().put("iss", ISSUER).put("aud", API).put("sub", sub).put("client_id", grant.client)
            .put("scope", grant.scope).put("iat", now).put("nbf", now).put("exp", now + 3600))
        accessTokens += access
        val refresh = UUID.randomUUID().toString()
        refreshTokens[refresh] = grant
        json(exchange, 200, JSONObject().put("token_type", "Bearer").put("access_token", access).put("refresh_token", refresh)
            .put("id_token", sign(JSONObject().put("iss", ISSUER).put("aud", grant.client).put("sub", sub).put("email", email)
                .put("nonce", grant.nonce).put("iat", now).put("nbf", now).put("exp", now + 3600)))
            .put("scope", grant.scope).put("expires_in", 3600))
    }

    /**
     * The model's reply to an email, computed from its text: a coupon when a code follows the word "code" (its sentence
     * the evidence, an ISO date in it the expiry), else not one. Streamed as server-sent events when asked, else whole.
     */
    private fun responses(exchange: HttpExchange, request: JSONObject) {
        if (request.optString("model") !in models) return json(exchange, 400, error("model_not_found"))
        val input = request.opt("input")
        val email = if (input is JSONArray) {
            (0 until input.length()).map { input.getJSONObject(it) }.lastOrNull { it.optString("role") == "user" }
                ?.optString("content")?.let { runCatching { JSONObject(it).optString("email_data") }.getOrDefault(it) }.orEmpty()
        } else input?.toString().orEmpty()
        val found = Regex("""[Cc]ode:?\s+([A-Z0-9][A-Z0-9-]{3,19})\b""").find(email)
        val offers = JSONArray()
        if (found != null) {
            val code = found.groupValues[1]
            val evidence = email.split(Regex("""(?<=[.!?\n])\s*""")).firstOrNull { code in it }?.trim().orEmpty().take(1200)
            val expiry = Regex("""\b\d{4}-\d{2}-\d{2}\b""").find(email)?.value.orEmpty()
            offers.put(JSONObject().put("title", evidence.substringBefore(" with ").take(120)).put("evidence", evidence).put("code", code)
                .put("codeEvidence", found.value).put("expiry", expiry).put("expiryEvidence", expiry)
                .put("channel", if ("online" in email.lowercase()) "online" else "unknown").put("noCodeRequired", false))
        }
        val reply = JSONObject().put("classification", if (found != null) "coupon" else "not_coupon").put("offers", offers).toString()
        if (!request.optBoolean("stream")) {
            return json(exchange, 200, JSONObject().put("status", "completed").put("output", JSONArray().put(JSONObject().put("type", "message")
                .put("content", JSONArray().put(JSONObject().put("type", "output_text").put("text", reply))))))
        }
        exchange.responseHeaders.set("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        val events = reply.chunked(40).map { JSONObject().put("type", "response.output_text.delta").put("delta", it) } +
            JSONObject().put("type", "response.completed").put("response", JSONObject().put("status", "completed"))
        exchange.responseBody.bufferedWriter().apply {
            events.forEach { write("event: ${it.getString("type")}\ndata: $it\n\n") }
            write("data: [DONE]\n\n")
            flush()
        }
    }

    private fun authorized(exchange: HttpExchange) =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") in accessTokens

    /** The public signing key, as the JWKS lists it. */
    private fun jwks(): JSONObject {
        jwksReads++
        val key = keys.public as RSAPublicKey
        return JSONObject().put("keys", JSONArray().put(JSONObject().put("kty", "RSA").put("use", "sig").put("alg", "RS256").put("kid", kid)
            .put("n", encoder.encodeToString(key.modulus.toByteArray().dropWhile { it == 0.toByte() }.toByteArray()))
            .put("e", encoder.encodeToString(key.publicExponent.toByteArray()))))
    }

    /** A compact JWS of [claims], RS256 with the key made at start. */
    private fun sign(claims: JSONObject): String {
        val head = encoder.encodeToString(JSONObject().put("alg", "RS256").put("typ", "JWT").put("kid", kid).toString().toByteArray())
        val body = encoder.encodeToString(claims.toString().toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(keys.private); update("$head.$body".toByteArray()) }.sign()
        return "$head.$body.${encoder.encodeToString(signature)}"
    }

    private fun error(code: String) = JSONObject().put("error", JSONObject().put("code", code).put("message", code))

    private fun json(exchange: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.responseHeaders.set("x-request-id", UUID.randomUUID().toString())
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private companion object {
        const val ISSUER = "https://auth.openai.com"
        const val API = "https://api.openai.com/v1"
    }
}
