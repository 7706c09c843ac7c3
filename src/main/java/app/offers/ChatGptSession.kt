/*
 * Signs the user in to ChatGPT over OAuth and uses that sign-in to read queued emails for coupon
 * offers. connect runs an authorization-code flow with PKCE through a loopback socket, checks each
 * returned token against the published JWKS keys, stores the profile in a JSON session in
 * SessionStore and loads the model list. queueMessage keeps trimmed email copies in repository
 * metadata, and processQueue sends up to three of them per run through runExtraction, which
 * refreshes tokens first, and saves the resulting coupons for review. Session edits happen inside
 * synchronized(lock), and every writeSession republishes stateFlow. cancelPending bumps
 * cancelCount, and long operations compare it with the generation they captured so that a cancel
 * voids their later writes.
 */
package app.offers

import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import storage.SessionStore
import java.math.BigInteger
import java.net.InetAddress
import java.net.ServerSocket
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.RSAPublicKeySpec
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class ChatGptSession(val host: AccountApiClient) {
    /**
     * Redirects are turned off, so a response can never move a request away from the URL that
     * buildRequest allowed. Connection retries are also off, so a failed POST is not sent a second
     * time. callTimeout caps the whole exchange at 100 s, which includes the 75 s read limit.
     */
    internal val httpClient: Call.Factory = OkHttpClient.Builder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(75L, TimeUnit.SECONDS)
        .callTimeout(100L, TimeUnit.SECONDS)
        .followRedirects(false)
        .followSslRedirects(false)
        .retryOnConnectionFailure(false)
        .build()
    internal val sessionStore: SessionStore = SessionStore(host.context, "chatgpt-plan")
    /**
     * Monitor for every read-modify-write of the session JSON. readSession and writeSession take
     * no lock themselves, so a caller that changes the session wraps both calls in
     * synchronized(lock); otherwise two concurrent edits could each overwrite the other.
     */
    internal val lock: Any = Any()
    /**
     * Held for the whole of connect, refreshModels and processQueue, so only one of them runs at a
     * time. A Mutex is not reentrant, so code holding it must not call any of those three again.
     */
    private val refreshLock: Mutex = Mutex()
    /**
     * Guards the queue stored in repository metadata. Because it is not reentrant, code holding it
     * calls loadQueuedEmails and saveQueue directly, never countQueued or removeQueued, which take
     * it again and would suspend forever.
     */
    private val requestLock: Mutex = Mutex()
    /**
     * Placeholder shown before init runs; publishState replaces it with values read from the
     * stored session.
     */
    val stateFlow: MutableStateFlow<AiReadingUiState> = MutableStateFlow(
        AiReadingUiState(
            emptyMap(), "", false, false, false, false, emptyMap<String, String>(), "",
            "Not connected. Local extraction is available.", 0
        )
    )
    /**
     * Holds a status line while processQueue is reading an email; its finally block empties it
     * again.
     */
    val progressFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Fetch time in epoch seconds paired with the downloaded key set; loadJwks reuses the set for
     * up to an hour.
     */
    private var jwksCache: Pair<Long, JSONObject>? = null
    /**
     * Set by performRequest for the duration of each HTTP call so that cancelPending can abort it;
     * only one call is tracked at a time.
     */
    @Volatile
    internal var activeCall: Call? = null
    /**
     * Listener used while connect waits for the redirect; closing it from cancelPending makes the
     * blocked accept throw.
     */
    @Volatile
    internal var localServer: ServerSocket? = null

    /** The call in flight, as ChatGptCouponFetch names it. */
    internal var call: Call?
        get() = activeCall
        set(value) {
            activeCall = value
        }
    // Bumped on every cancellation; running operations compare it against the value they started with.
    @Volatile
    internal var cancelCount: Int = 0

    /**
     * Publishing the stored session here makes stateFlow reflect a saved connection before any
     * other method has run.
     */
    init {
        publishState(readSession())
    }

    /**
     * Voids every running operation, aborts the tracked HTTP call and closes the redirect
     * listener. It takes no lock of its own; setConsent and disconnect call it while holding lock.
     */
    fun cancelPending() {
        cancelCount++
        activeCall?.cancel()
        runCatching { localServer?.close() }
        localServer = null
    }

    /**
     * Example: connect captures generation 4, then the user cancels and cancelCount becomes 5. The
     * next check in connect throws IllegalStateException, and connect's catch block skips its
     * error notice because the two values differ.
     */
    fun checkNotCancelled(generation: Int) {
        if (generation != cancelCount) {
            throw IllegalStateException("ChatGPT operation cancelled.")
        }
    }

    /**
     * A paused value of true makes automatic processQueue runs return 0 until a manual run clears
     * the flag.
     */
    fun saveNotice(notice: String, paused: Boolean = false) {
        synchronized(lock) {
            writeSession(readSession().put("notice", notice).put("paused", paused))
        }
    }

    /**
     * Withdrawing consent also cancels pending work. automatic is stored only together with
     * consent, so setConsent(false, true) stores automatic as false.
     */
    fun setConsent(consent: Boolean, automatic: Boolean) {
        synchronized(lock) {
            val sessionJson = readSession()
            if (!consent) {
                cancelPending()
            }
            sessionJson.put("consent", consent).put("automatic", consent && automatic)
            writeSession(sessionJson)
        }
    }

    /**
     * disconnect runs first so the refresh token can still be revoked remotely. The session key is
     * then removed, so readSession returns an empty skeleton and that skeleton is published.
     */
    suspend fun clearSession() {
        disconnect()
        synchronized(lock) {
            sessionStore.remove("session")
            publishState(readSession())
        }
    }

    /**
     * Returns true when there was nothing to revoke. Otherwise it returns whether the revoke
     * endpoint answered with a 2xx status; false also covers a timeout or a failure, and each of
     * those leaves a notice.
     */
    suspend fun disconnect(): Boolean {
        val disconnected = synchronized(lock) {
            cancelPending()
            val session = readSession()
            // Copied by reparsing its JSON text, so the removals below on the session's own
            // profile leave the refresh token in this copy for the revoke call.
            val active = activeProfile(session)?.let { JSONObject(it.toString()) }
            val target = activeProfile(session)
            if (target != null) {
                target.remove("access")
                target.remove("refresh")
                target.remove("scope")
                target.remove("expires")
            }
            session.put("automatic", false).put("consent", false).put("paused", false)
                .put("notice", "Disconnected. Local extraction remains available.")
            writeSession(session)
            active
        }
        // A null address empties the whole queue.
        removeQueued(null)
        val token = disconnected?.optString("refresh")
        // optString yields an empty string for a missing key, so a profile without a refresh token
        // ends here with true.
        if (disconnected == null || token == null || token.isBlank()) {
            return true
        }
        var revoked = false
        try {
            // withTimeoutOrNull returns null when the 10-second limit is hit, which leads to the
            // timeout notice below.
            val result = withTimeoutOrNull(10000L) {
                withContext(Dispatchers.IO) {
                    val body = FormBody.Builder()
                        .add("client_id", disconnected.getString("client"))
                        .add("token", token)
                        .build()
                    // Uses the client id stored on the profile. The request carries no bearer
                    // token; the refresh token goes in the form body.
                    httpClient.newCall(buildRequest("https://auth.openai.com/api/accounts/oauth/revoke", body))
                        .execute()
                        .use { it.isSuccessful }
                }
            }
            if (result != null) {
                revoked = result
            } else {
                saveNotice("Disconnected locally. Remote revocation timed out; remove RenvaVan in ChatGPT security settings.")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            saveNotice("Disconnected locally. Remote revocation was not confirmed; remove RenvaVan in ChatGPT security settings.")
        }
        return revoked
    }

    /**
     * Uses the current cancelCount as its generation. On failure it saves a paused notice before
     * rethrowing.
     */
    suspend fun refreshModels() {
        refreshLock.withLock {
            try {
                loadModels(cancelCount)
                saveNotice("Models refreshed. API-key billing is blocked.")
            } catch (e: Exception) {
                saveNotice(userMessage(e), true)
                throw e
            }
        }
    }

    /**
     * openAuthorization receives the authorize URL. accept runs only after it returns, and then
     * blocks until the browser hits the loopback redirect or cancelPending closes the socket.
     */
    suspend fun connect(consent: Boolean, automatic: Boolean, openAuthorization: suspend (String) -> Unit) {
        refreshLock.withLock {
            withContext(Dispatchers.IO) {
                val generation = cancelCount
                val random = SecureRandom()
                val encoder = Base64.getUrlEncoder().withoutPadding()
                // Each token is 32 random bytes, encoded as 43 base64url characters without
                // padding. That meets the 43 to 128 character range PKCE sets for a verifier.
                fun randomToken(): String {
                    val bytes = ByteArray(32)
                    random.nextBytes(bytes)
                    return encoder.encodeToString(bytes)
                }
                val verifier = randomToken()
                val state = randomToken()
                val nonce = randomToken()
                // Loopback listener that receives the OAuth redirect.
                val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
                localServer = server
                try {
                    // The token exchange below must send this same redirect string.
                    val redirectUri = "http://localhost:" + server.localPort + "/auth/callback"
                    // S256 challenge: base64url of the SHA-256 digest of the verifier's ASCII
                    // bytes, without padding.
                    val challenge = encoder.encodeToString(
                        MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
                    )
                    val authorizeUrl = "https://auth.openai.com/oauth/authorize".toHttpUrl().newBuilder()
                        .addQueryParameter("response_type", "code")
                        .addQueryParameter("client_id", CLIENT_ID)
                        .addQueryParameter("redirect_uri", redirectUri)
                        .addQueryParameter("scope", "openid email offline_access chatgpt.tokens.use.direct resource.invoke")
                        .addQueryParameter("resource", "https://api.openai.com/v1")
                        .addQueryParameter("code_challenge", challenge)
                        .addQueryParameter("code_challenge_method", "S256")
                        .addQueryParameter("state", state)
                        .addQueryParameter("nonce", nonce)
                        .build()
                        .toString()
                    openAuthorization(authorizeUrl)
                    val callback = server.accept().use { socket ->
                        val requestLine = socket.getInputStream().bufferedReader().readLine().orEmpty()
                        socket.getOutputStream().write(
                            "HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\nConnection: close\r\n\r\nReturn to the app."
                                .toByteArray(Charsets.UTF_8)
                        )
                        ("http://localhost" + requestLine.split(' ').getOrElse(1) { "/" }).toHttpUrl()
                    }
                    checkNotCancelled(generation)
                    // require throws IllegalArgumentException when the returned state differs from
                    // the one sent, so a stray request to the port cannot finish the flow.
                    require(callback.queryParameter("state") == state)
                    val code = callback.queryParameter("code") ?: throw IllegalArgumentException("Failed requirement.")
                    val form = FormBody.Builder()
                        .add("grant_type", "authorization_code")
                        .add("client_id", CLIENT_ID)
                        .add("code", code)
                        .add("redirect_uri", redirectUri)
                        .add("code_verifier", verifier)
                        .add("resource", "https://api.openai.com/v1")
                        .build()
                    // performRequest throws an ApiException for any non-2xx answer from the token
                    // endpoint.
                    val tokens = performRequest(buildRequest("https://auth.openai.com/api/accounts/oauth/token", form), generation)
                    // The id token must name CLIENT_ID as audience and carry the nonce sent
                    // earlier; the access token must name the API resource.
                    val idClaims = verifyTokenSignature(tokens.getString("id_token"), CLIENT_ID, generation, nonce)
                    val accessClaims = verifyTokenSignature(tokens.getString("access_token"), "https://api.openai.com/v1", generation)
                    // The cancel check is repeated under lock so that a disconnect made during the
                    // network calls is not overwritten. Each connect appends a new profile and
                    // makes it active; older profiles stay in the array.
                    synchronized(lock) {
                        checkNotCancelled(generation)
                        val session = readSession()
                        val profile = JSONObject()
                            .put("", UUID.randomUUID().toString())
                            .put("client", CLIENT_ID)
                            .put("email", idClaims.optString("email"))
                            .put("sub", idClaims.optString("sub"))
                            .put("accessSub", accessClaims.optString("sub"))
                        // storeTokens throws before the profile is appended if the token type is
                        // not Bearer or no refresh token came back.
                        storeTokens(profile, tokens)
                        session.getJSONArray("profiles").put(profile)
                        session.put("active", profile.getString(""))
                            .put("consent", consent)
                            .put("automatic", consent && automatic)
                        writeSession(session)
                    }
                    // The session is already saved at this point, so if loading models fails the
                    // profile stays connected and only a paused notice is written.
                    loadModels(generation)
                    saveNotice("ChatGPT connected. API-key billing is blocked.")
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // After a cancel the notice is left alone, because disconnect or setConsent
                    // has already set one.
                    if (generation == cancelCount) {
                        saveNotice(userMessage(e), true)
                    }
                    throw e
                } finally {
                    // Runs on every exit, so the port is released even when accept or the token
                    // exchange throws.
                    runCatching { server.close() }
                    localServer = null
                }
            }
        }
    }

    /**
     * Entries are dropped when they are flagged by CouponSourceFilter, yield no code candidates,
     * or are at least 604800 s (7 × 24 × 3600) old. The comparison is strict, so an entry queued
     * exactly seven days ago goes, and an entry without "queued" reads as 0 and goes too. Callers
     * hold requestLock.
     */
    suspend fun loadQueuedEmails(): List<JSONObject> {
        val raw = host.repository.readMeta("local-device", "chatgpt-queue")
        val list: List<JSONObject> = (if (raw != null) ClipboardHelper.jsonObjects(JSONArray(raw)) else null) ?: emptyList()
        // Entries older than a week, already handled or without a code candidate are dropped.
        val valid = list.filter { item ->
            item.optLong("queued") > Instant.now().epochSecond - 604800 &&
                !CouponSourceFilter.isAmazonMessage(item.optJSONObject("message") ?: JSONObject()) &&
                CouponCodeUtils.extractCodes(item.optString("source")).isNotEmpty()
        }
        // The stored queue is rewritten only when the filter removed something.
        if (valid.size == list.size) {
            return valid
        }
        saveQueue(valid)
        return valid
    }

    /**
     * Serializes the whole list and replaces the stored value; there is no partial update.
     */
    suspend fun saveQueue(emails: List<JSONObject>) {
        val array = JSONArray(emails).toString()
        host.repository.saveMeta(PreferenceUpdate("local-device", "chatgpt-queue", array))
    }

    suspend fun countQueued(): Int {
        return requestLock.withLock { loadQueuedEmails().size }
    }

    suspend fun removeQueued(email: String?) {
        requestLock.withLock {
            val remaining = if (email == null) {
                emptyList()
            } else {
                loadQueuedEmails().filter { !it.optString("email").equals(email, ignoreCase = true) }
            }
            saveQueue(remaining)
        }
    }

    /**
     * Exits quietly, in this order: when there is no consent or CouponSourceFilter flags the
     * message, when its read marker exists, when the subject plus body text is under 30
     * characters, when no code candidate appears, or when it is already queued. Once the queue
     * holds 60 entries, new messages are not stored.
     */
    suspend fun queueMessage(email: String, message: JSONObject, body: String) {
        requestLock.withLock {
            if (!stateFlow.value.consent || CouponSourceFilter.isAmazonMessage(message)) {
                return@withLock
            }
            val messageId = message.getString("")
            // processQueue writes this marker after saving, so a message it has already handled is
            // never queued again.
            if (host.repository.readMeta("local-device", readMarkerKey(email, messageId)) != null) {
                return@withLock
            }
            val payload = message.optJSONObject("payload") ?: JSONObject()
            val subject = headerValue(payload, "Subject") ?: ""
            val source = ClipboardHelper.messageText(subject, body)
            if (source.length < 30) {
                return@withLock
            }
            if (CouponCodeUtils.extractCodes(source).isEmpty()) {
                return@withLock
            }
            val queue = loadQueuedEmails()
            if (queue.any { it.optString("email") == email && it.optString("") == messageId }) {
                return@withLock
            }
            if (queue.size < 60) {
                // Only a trimmed copy of the message is kept in the queue.
                val snapshot = JSONObject()
                    .put("", messageId)
                    .put("internalDate", message.optString("internalDate"))
                    .put(
                        "payload", JSONObject().put(
                            "headers", JSONArray()
                                .put(JSONObject().put("name", "Subject").put("value", subject.take(200)))
                                .put(JSONObject().put("name", "From").put("value", (headerValue(payload, "From") ?: "").take(300)))
                        )
                    )
                val entry = JSONObject()
                    .put("", messageId)
                    .put("email", email)
                    .put("message", snapshot)
                    .put("source", source)
                    .put("queued", Instant.now().epochSecond)
                saveQueue(queue + entry)
            }
        }
    }

    /**
     * Returns the number of coupons saved. Automatic runs stop early when automatic mode or
     * consent is off or the session is paused. A manual run clears paused first, so the user can
     * retry after an error.
     */
    suspend fun processQueue(automatic: Boolean): Int {
        return refreshLock.withLock {
            if (automatic) {
                if (!stateFlow.value.automatic || !stateFlow.value.consent) {
                    return@withLock 0
                }
                val paused = synchronized(lock) { readSession().optBoolean("paused") }
                if (paused) {
                    return@withLock 0
                }
            } else {
                synchronized(lock) {
                    writeSession(readSession().put("paused", false))
                }
            }
            // Captured after the pause handling, so a cancel that arrives later voids this run's
            // writes.
            val generation = cancelCount
            var saved = 0
            try {
                if (!stateFlow.value.consent || host.isWalletLocked()) {
                    throw IllegalStateException("Enable ChatGPT reading in your device wallet first.")
                }
                for (attempt in 0 until 3) {
                    // Each attempt takes the current head of the queue. An empty queue makes the
                    // remaining attempts do nothing, so one run handles at most three emails.
                    val next = requestLock.withLock { loadQueuedEmails().firstOrNull() } ?: continue
                    val email = next.getString("email")
                    val messageId = next.getString("")
                    // An address that is no longer connected loses all its queued entries.
                    // removeQueued takes requestLock, which is free here.
                    if (!host.accountRepository().connectedEmails().contains(email)) {
                        removeQueued(email)
                        continue
                    }
                    progressFlow.value = "Reading a difficult email with your ChatGPT plan\u2026"
                    val source = next.getString("source")
                    // A failure here leaves the loop with the entry still queued, so a later run
                    // can retry it.
                    val (suggestions, model) = runExtraction(source, generation)
                    val coupons = GmailOfferParser.parseCoupons(email, next.getJSONObject("message"), source, suggestions)
                    for (coupon in coupons) {
                        coupon.details()
                            .put("extractionMethod", "chatgpt-plan")
                            .put("aiModel", model)
                            .put("aiExtractionVersion", 2)
                            .put(
                                "reviewReason",
                                "Read with ChatGPT. Check the quoted benefit, code and restrictions against the original email before using it."
                            )
                    }
                    requestLock.withLock {
                        // checkNotCancelled at the start of the transaction throws if a cancel
                        // came in during extraction, so nothing from this email is saved. The
                        // marker and the queue removal are written even when the parser returned
                        // no coupons.
                        host.database.withTransaction {
                            checkNotCancelled(generation)
                            saved += host.repository.saveForReview(coupons)
                            host.repository.saveMeta(
                                PreferenceUpdate("local-device", readMarkerKey(email, messageId), "1")
                            )
                            // The queue is reread here instead of reusing next, so entries added
                            // during extraction are kept.
                            saveQueue(loadQueuedEmails().filterNot {
                                it.optString("email") == email && it.optString("") == messageId
                            })
                        }
                    }
                }
                val count = saved
                val plural = if (count == 1) "" else ""
                saveNotice(
                    "$count coupon$plural saved for review. ${countQueued()} emails waiting. API-key billing is blocked."
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (generation == cancelCount) {
                    saveNotice(userMessage(e), true)
                }
                if (!automatic) {
                    throw IllegalStateException(userMessage(e))
                }
            } finally {
                progressFlow.value = ""
            }
            saved
        }
    }

    /**
     * Builds the UI state from the session alone. connected means the active profile has a
     * non-blank access token, and planScope means its stored scope contains both
     * chatgpt.tokens.use.direct and resource.invoke.
     */
    private fun publishState(sessionJson: JSONObject) {
        val active = activeProfile(sessionJson)
        val profiles = profilesOf(sessionJson)
        val accounts = profiles.associate { profile ->
            val id = profile.getString("")
            // A profile saved without an email is labelled "Unfinished registration".
            val email = profile.optString("email").ifBlank { "Unfinished registration" }
            id to email + "" + profile.getString("").take(4)
        }
        val activeId = sessionJson.optString("active")
        val access = active?.optString("access")
        val connected = !(access == null || access.isBlank())
        val scope = active?.optString("scope")
        val planScope = (scope ?: "").split(*charArrayOf()).toSet()
            .containsAll(listOf("chatgpt.tokens.use.direct", "resource.invoke"))
        val automatic = sessionJson.optBoolean("automatic")
        val consent = sessionJson.optBoolean("consent")
        // The model map is keyed by slug, with display names as values, and is taken from the
        // active profile only.
        val models = active?.optJSONArray("models")?.let { array ->
            ClipboardHelper.jsonObjects(array).associate { it.getString("slug") to it.getString("name") }
        } ?: emptyMap()
        val model = active?.optString("model") ?: ""
        val notice = sessionJson.optString("notice", "Not connected. Local extraction is available.")
        val state = AiReadingUiState(
            accounts, activeId, connected, planScope, automatic, consent, models, model, notice,
            usedToday(sessionJson)
        )
        stateFlow.value = state
    }

    /**
     * Refreshes the access token first, then uses the model stored on the profile that token
     * belongs to. It posts that model and the email text to the responses endpoint and returns the
     * parsed offers with the model slug.
     */
    suspend fun runExtraction(source: String, generation: Int): Pair<List<JSONObject>, String> {
        return withContext(Dispatchers.IO) {
            val (access, profileId) = refreshAccessToken(generation)
            val model = synchronized(lock) {
                profilesOf(readSession()).firstOrNull { it.optString("") == profileId }?.optString("model").orEmpty()
            }
            val requestJson = JSONObject().put("model", model).put("input", source)
            val response = performRequest(
                buildRequest(
                    "https://api.openai.com/v1/responses",
                    requestJson.toString().toRequestBody("application/json".toMediaType()),
                    access
                ),
                generation
            )
            // Example: output [{content:[{text:"{\"offers\""},{text:":[]}"}]}] joins to
            // {"offers":[]}, which gives an empty list. Text that is not a JSON object also gives
            // no suggestions instead of an error.
            val text = ClipboardHelper.jsonObjects(response.optJSONArray("output") ?: JSONArray())
                .flatMap { ClipboardHelper.jsonObjects(it.optJSONArray("content") ?: JSONArray()) }
                .joinToString("") { it.optString("text") }
            val parsed = runCatching { JSONObject(text) }.getOrDefault(JSONObject())
            val suggestions = ClipboardHelper.jsonObjects(parsed.optJSONArray("offers") ?: JSONArray())
            Pair(suggestions, model)
        }
    }

    /**
     * Checks for cancellation before the call and again after the body has been read. The body is
     * read before the status check so toApiError can parse the error fields. A 2xx body that is
     * not a JSON object makes JSONObject throw.
     */
    suspend fun performRequest(request: Request, generation: Int): JSONObject {
        return withContext(Dispatchers.IO) {
            checkNotCancelled(generation)
            val call = httpClient.newCall(request)
            activeCall = call
            try {
                call.execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    checkNotCancelled(generation)
                    if (!response.isSuccessful) {
                        throw toApiError(response, text)
                    }
                    JSONObject(text)
                }
            } finally {
                activeCall = null
            }
        }
    }

    /**
     * The cache is reused only while it is under 3600 s old and holds the key id named in the
     * token. Example: fetched at 1000, at 4599 it is still used, and at 4600 it is downloaded
     * again. A token signed with a key missing from the cache forces a download even within the
     * hour.
     */
    suspend fun loadJwks(generation: Int, token: String): JSONObject {
        val cached = jwksCache
        // Key id taken from the token header; a blank id forces a fresh download.
        val rawKid = runCatching {
            val decodedBytes = Base64.getUrlDecoder().decode(token.substringBefore('.'))
            JSONObject(String(decodedBytes, Charsets.UTF_8)).optString("")
        }.getOrDefault("")
        if (cached != null) {
            val cachedJwks = cached.second
            if (Instant.now().epochSecond - cached.first < 3600L &&
                ClipboardHelper.jsonObjects(cachedJwks.getJSONArray("keys")).any { it.optString("") == rawKid }
            ) {
                return cachedJwks
            }
        }
        val jwksJson = performRequest(buildRequest("https://auth.openai.com/.well-known/jwks.json"), generation)
        jwksCache = Pair(Instant.now().epochSecond, jwksJson)
        return jwksJson
    }

    /**
     * The key set is loaded before any format checks. Every claim check that fails ends in the
     * same generic identity-or-lifetime error at the bottom.
     */
    suspend fun verifyTokenSignature(token: String, audience: String, generation: Int, nonce: String? = null): JSONObject {
        val jwks = loadJwks(generation, token)
        val now = Instant.now().epochSecond
        if (token.length > 32000 || token.startsWith("")) {
            throw IllegalArgumentException("API keys are blocked.")
        }
        val parts = token.split(*charArrayOf())
        if (parts.size != 3) {
            throw IllegalArgumentException("A signed ChatGPT OAuth token is required.")
        }
        val decoder = Base64.getUrlDecoder()
        val headerJson = JSONObject(String(decoder.decode(parts[0]), Charsets.UTF_8))
        if (headerJson.optString("") != "" || headerJson.has("crit")) {
            throw IllegalArgumentException("Unsupported token signature.")
        }
        val matchingKeys = ClipboardHelper.jsonObjects(jwks.getJSONArray("keys")).filter { key ->
            key.optString("") == headerJson.optString("") &&
                key.optString("") == "RSA" &&
                key.optString("use", "") == "" &&
                key.optString("", "") == ""
        }
        if (matchingKeys.size != 1) {
            throw IllegalArgumentException("ChatGPT signing key unavailable. Please reconnect later.")
        }
        val keyJson = matchingKeys.single()
        val factory = KeyFactory.getInstance("RSA")
        // The signum of 1 reads the decoded bytes as an unsigned big-endian number, so a modulus
        // whose top bit is set does not become negative.
        val modulus = BigInteger(1, decoder.decode(keyJson.getString("")))
        val exponent = BigInteger(1, decoder.decode(keyJson.getString("")))
        val publicKey = factory.generatePublic(RSAPublicKeySpec(modulus, exponent))
        val signature = Signature.getInstance("")
        signature.initVerify(publicKey)
        // The signature covers the first two segments joined by a dot, as JWS defines.
        signature.update((parts[0] + "." + parts[1]).toByteArray(Charsets.US_ASCII))
        if (!signature.verify(decoder.decode(parts[2]))) {
            throw IllegalArgumentException("ChatGPT token signature did not match.")
        }
        val claims = JSONObject(String(decoder.decode(parts[1]), Charsets.UTF_8))
        val audArray = claims.optJSONArray("")
        val audiences = if (audArray != null) ClipboardHelper.stringList(audArray) else listOf(claims.optString(""))
        // A missing exp reads as 0 and fails, since it must lie after now.
        if (claims.optString("") == "https://auth.openai.com" && audiences.contains(audience) && claims.optLong("exp") > now) {
            // Values checked against this limit may be at most 60 s past now; a missing one reads
            // as 0 and passes.
            val limit = now + 60
            if (claims.optLong("") <= limit && claims.optLong("") <= limit) {
                val subject = claims.optString("sub")
                if (!subject.isBlank()) {
                    // A token listing several audiences must also carry a claim equal to the
                    // requested audience; a single audience needs no such claim.
                    require(audiences.size <= 1 || claims.optString("") == audience)
                    if (nonce != null && claims.optString("nonce") != nonce) {
                        throw IllegalArgumentException("ChatGPT sign-in nonce did not match.")
                    }
                    return claims
                }
            }
        }
        throw IllegalArgumentException("ChatGPT token identity or lifetime is invalid.")
    }

    /**
     * Returns the access token with the active profile's id. Tokens are refreshed when they expire
     * within 60 s. Example: with expires at 1000 and now at 941, 1000 ≤ 1001, so a refresh
     * happens.
     */
    suspend fun refreshAccessToken(generation: Int): Pair<String, String> {
        var profile = synchronized(lock) { activeProfile(readSession()) }
            ?: throw IllegalStateException("Connect ChatGPT first.")
        val clientId = profile.getString("client")
        if (profile.optLong("expires") <= Instant.now().epochSecond + 60) {
            // The stored earliest value may be a positive number of epoch seconds or an ISO-8601
            // instant string; anything else counts as 0, meaning no wait.
            val earliest = profile.optLong("earliest", 0L).takeIf { it > 0L }
                ?: runCatching { Instant.parse(profile.optString("earliest")).epochSecond }.getOrDefault(0L)
            if (Instant.now().epochSecond < earliest) {
                throw IllegalStateException("ChatGPT credentials cannot refresh yet. Try later.")
            }
            val tokens = try {
                val form = FormBody.Builder()
                    .add("grant_type", "refresh_token")
                    .add("client_id", clientId)
                    .add("refresh_token", profile.getString("refresh"))
                    .add("resource", "https://api.openai.com/v1")
                    .build()
                performRequest(buildRequest("https://auth.openai.com/api/accounts/oauth/token", form), generation)
            } catch (e: ApiException) {
                // A dead refresh credential disconnects the profile.
                if (listOf(
                        "invalid_grant", "invalid_refresh_token", "token_expired",
                        "refresh_token_expired", "refresh_token_invalidated", "refresh_token_reused"
                    ).contains(e.code)
                ) {
                    // Access and refresh tokens are cleared, while scope and expiry stay in place.
                    // Consent and automatic mode are switched off before the error is rethrown;
                    // other ApiExceptions are only rethrown.
                    synchronized(lock) {
                        checkNotCancelled(generation)
                        val session = readSession()
                        val target = activeProfile(session)
                        if (target != null) {
                            target.remove("access")
                            target.remove("refresh")
                        }
                        session.put("automatic", false).put("consent", false)
                        writeSession(session)
                    }
                }
                throw e
            }
            // The new tokens must belong to the same client and subjects that connect stored, or
            // they are not saved.
            val accessClaims = verifyTokenSignature(tokens.getString("access_token"), "https://api.openai.com/v1", generation)
            if (accessClaims.optString("client_id") != clientId ||
                accessClaims.optString("sub") != profile.optString("accessSub")
            ) {
                throw IllegalArgumentException("ChatGPT refresh returned a different identity.")
            }
            if (!tokens.optString("id_token").isBlank()) {
                val idClaims = verifyTokenSignature(tokens.getString("id_token"), clientId, generation)
                require(idClaims.optString("sub") == profile.optString("sub"))
            }
            // The session is reread so that changes made during the network calls are kept. If
            // nothing is active any more, the new tokens are discarded with "Disconnected".
            synchronized(lock) {
                checkNotCancelled(generation)
                val session = readSession()
                profile = activeProfile(session) ?: throw IllegalStateException("Disconnected")
                storeTokens(profile, tokens)
                writeSession(session)
            }
        }
        checkNotCancelled(generation)
        val access = profile.getString("access")
        // The signature is checked again on every call, including for unrefreshed tokens. A plan
        // scope is needed both in the stored scope and in the token's own claim, and the client id
        // must not be dynamic_agent_client.
        val claims = verifyTokenSignature(access, "https://api.openai.com/v1", generation)
        val scope = profile.optString("scope")
        if (clientId != "dynamic_agent_client" && claims.optString("client_id") == clientId &&
            GmailOfferParser.hasPlanScope(scope)
        ) {
            if (GmailOfferParser.hasPlanScope(claims.optString("scope"))) {
                return Pair(access, profile.getString(""))
            }
        }
        throw IllegalArgumentException("ChatGPT plan permission is missing. API billing remains blocked.")
    }

    /**
     * Keeps listed models whose slug passes the pattern, uses the slug when no display name is
     * given, cuts names to 120 characters, and keeps the first entry for each slug. The list is
     * stored on the profile the token belongs to, and first throws if that profile was removed
     * meanwhile.
     */
    suspend fun loadModels(generation: Int) {
        val (access, profileId) = refreshAccessToken(generation)
        val response = performRequest(buildRequest("https://api.openai.com/v1/models", token = access), generation)
        val modelList = ClipboardHelper.jsonObjects(response.getJSONArray("models"))
            .filter { it.optString("visibility") == "list" && Regex("").matches(it.optString("slug")) }
            .map { Pair(it.getString("slug"), it.optString("display_name", it.getString("slug")).take(120)) }
            .distinctBy { it.first }
        if (modelList.isEmpty()) {
            throw IllegalArgumentException("ChatGPT did not offer a model for this account.")
        }
        synchronized(lock) {
            checkNotCancelled(generation)
            val sessionJson = readSession()
            val profile = profilesOf(sessionJson).first { it.getString("") == profileId }
            profile.put("models", JSONArray(modelList.map { JSONObject().put("slug", it.first).put("name", it.second) }))
            // A chosen model is kept while it is still offered. Example: a stored model a with the
            // list [b, c] switches to b.
            if (modelList.none { it.first == profile.optString("model") }) {
                profile.put("model", modelList.first().first)
            }
            writeSession(sessionJson)
        }
    }

    /**
     * Stores first, then republishes, so stateFlow always follows what was written. Callers
     * provide the locking.
     */
    fun writeSession(session: JSONObject) {
        sessionStore.putString("session", session.toString())
        publishState(session)
    }

    /**
     * Each call parses a new object, so edits to it do nothing until writeSession. Without a
     * stored session it returns a skeleton with no profiles.
     */
    fun readSession(): JSONObject {
        val raw = sessionStore.getString("session")
        if (raw != null) {
            return JSONObject(raw)
        }
        return JSONObject().put("profiles", JSONArray()).put("active", "")
    }

    /**
     * The code comes from error.code when error is an object, and from the error string otherwise.
     * It is kept only if it passes the pattern and becomes empty if not. The request id is capped
     * at 150 characters.
     */
    fun toApiError(response: Response, body: String): ApiException {
        val parsed = runCatching { JSONObject(body) }.getOrDefault(JSONObject())
        val rawCode = parsed.optJSONObject("error")?.optString("code") ?: parsed.optString("error")
        val status = response.code
        val sanitizedCode = rawCode.takeIf { Regex("").matches(it) } ?: ""
        val requestId = (response.header("x-request-id") ?: "").take(150)
        return ApiException(sanitizedCode, status, requestId)
    }

    /** [toApiError] as JsonFetchCoroutine calls it. */
    fun httpError(response: Response, body: String): ApiException = toApiError(response, body)

    companion object {
        private const val CLIENT_ID = "YOUR_CHATGPT_CLIENT_ID"

        // Returns the stored count only when its day equals today's UTC date, so the count
        // effectively resets at UTC midnight without a write.
        fun usedToday(session: JSONObject): Int {
            val today = LocalDate.now(ZoneOffset.UTC).toString()
            return if (session.optString("day") == today) session.optInt("used") else 0
        }

        // ApiException keeps its own message. Any type other than IllegalStateException or
        // IllegalArgumentException gets a fixed connection-failure text, and the remaining types
        // keep their message unless the filter below rejects it.
        fun userMessage(error: Exception): String {
            if (error is ApiException) {
                return error.message ?: ""
            }
            if (error !is IllegalStateException && error !is IllegalArgumentException) {
                return "ChatGPT connection failed. Check your connection and try again; no coupon was imported."
            }
            // Messages that look technical or too long are replaced by a generic hint.
            val message = error.message?.takeUnless { it.contains("http") || it.contains("") || it.length > 200 }
            return message ?: "ChatGPT could not validate this request. Reconnect or try again later."
        }

        // Only exact URL and method pairs pass: GET for the key set and the models, POST for
        // token, revoke and responses. The method follows from whether a body is given, so
        // buildRequest on the models URL with a body is rejected as a POST.
        fun buildRequest(url: String, body: RequestBody? = null, token: String? = null): Request {
            val method = if (body == null) "GET" else "POST"
            val allowed = ((url == "https://auth.openai.com/.well-known/jwks.json" || url == "https://api.openai.com/v1/models") && method == "GET") ||
                ((url == "https://auth.openai.com/api/accounts/oauth/token" ||
                    url == "https://auth.openai.com/api/accounts/oauth/revoke" ||
                    url == "https://api.openai.com/v1/responses") && method == "POST")
            if (!allowed) {
                throw IllegalArgumentException("AI request blocked: unsupported destination.")
            }
            val builder = Request.Builder()
            builder.url(url)
            if (body != null) {
                builder.method("POST", body)
            }
            if (token != null) {
                if (token.startsWith("")) {
                    throw IllegalArgumentException("Failed requirement.")
                }
                builder.header("Authorization", "Bearer $token")
            }
            return builder.build()
        }

        // Returns the profile whose id equals the session's active value, or null when none
        // matches.
        fun activeProfile(session: JSONObject): JSONObject? {
            return profilesOf(session).firstOrNull { it.optString("") == session.optString("active") }
        }

        // Changes the profile in place. Example: expires_in 3600 received at 1000 stores expires
        // 4600, so refreshAccessToken refreshes from 4540 onward. A missing scope or expires_in
        // makes the JSON getters throw, and earliest_refresh_at is stored unchanged.
        fun storeTokens(profile: JSONObject, tokens: JSONObject) {
            require(tokens.optString("token_type").equals("Bearer", ignoreCase = true))
            val refresh = tokens.optString("refresh_token")
            if (refresh.isBlank()) {
                throw IllegalArgumentException("ChatGPT did not return a refresh credential.")
            }
            val withScope = profile.put("access", tokens.getString("access_token"))
                .put("refresh", tokens.getString("refresh_token"))
                .put("scope", tokens.getString("scope"))
            val now = Instant.now().epochSecond
            withScope.put("expires", tokens.getLong("expires_in") + now)
                .put("earliest", tokens.opt("earliest_refresh_at") ?: 0)
        }

        // getJSONArray throws if the session has no profiles array.
        fun profilesOf(session: JSONObject): List<JSONObject> {
            return ClipboardHelper.jsonObjects(session.getJSONArray("profiles"))
        }

        private fun readMarkerKey(email: String, messageId: String): String {
            // A name-based UUID of the lowercased address, so different casing of the same address
            // gives the same marker key.
            val device = "gmail-device:" + UUID.nameUUIDFromBytes(email.lowercase(Locale.ROOT).toByteArray(Charsets.UTF_8))
            return "chatgpt-read:" + device + ":" + messageId + ":2"
        }

        // Returns the first header whose name matches, ignoring case, or null when the payload has
        // no headers array or no match.
        private fun headerValue(payload: JSONObject, name: String): String? {
            val headers = payload.optJSONArray("headers") ?: return null
            return ClipboardHelper.jsonObjects(headers)
                .firstOrNull { it.optString("name").equals(name, ignoreCase = true) }
                ?.optString("value")
        }
    }
}
