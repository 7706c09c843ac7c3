/*
 * Runs a ChatGPT sign-in using OAuth authorization code with PKCE. It opens the browser at the
 * authorize URL and catches the redirect on a short-lived loopback HTTP listener. It then
 * exchanges the code for tokens, verifies both tokens, and saves the profile into the shared
 * session. Session reads and writes happen under lock and re-check a cancellation generation, so a
 * sign-in cancelled midway does not overwrite newer state.
 */
package app.offers

import app.offers.ChatGptSession.Companion.activeProfile
import app.offers.ChatGptSession.Companion.buildRequest
import app.offers.ChatGptSession.Companion.profilesOf
import app.offers.ChatGptSession.Companion.storeTokens
import app.offers.ChatGptSession.Companion.userMessage
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

private suspend fun ChatGptSession.signIn(
    newAccount: Boolean,
    openBrowser: suspend (String) -> Unit,
    promptConsent: Boolean
) {
    // Snapshot of the cancellation counter. The later checkNotCancelled calls and the catch block
    // compare against it, so work started before a cancellation can be told apart from work
    // started after it.
    val generation = cancelCount
    val session = synchronized(lock) { readSession() }
    // When adding a new account there is no existing profile, so a fresh random profile id and the
    // fallback client id are used.
    val existing = if (newAccount) null else activeProfile(session!!)
    val profileId = existing?.optString("id") ?: UUID.randomUUID().toString()
    // Reuses one installation id kept in the session store, creating and storing it the first
    // time.
    val sessionInstallationId = sessionStore.getString("host") ?: run {
        val created = "urn:uuid:${UUID.randomUUID()}"
        sessionStore.putString("host", created)
        created
    }

    val server = ServerSocket(0, 4, InetAddress.getByName("127.0.0.1")).also {
        localServer = it
        it.soTimeout = 1_000
    }
    val redirectUri = "http://127.0.0.1:${server.localPort}/auth/callback"
    // A stored client id that is blank or missing falls back to the dynamic default.
    val attemptClientId = existing?.optString("client")?.takeUnless { it.isBlank() }
        ?: "dynamic_agent_client"
    val attempt = SignInAttempt(
        redirectUri = redirectUri,
        clientId = attemptClientId
    )
    try {
        progressFlow.value = "Finish sign-in in your browser, then return to RenvaVan."
        withContext(Dispatchers.IO) {
            val url = "https://auth.openai.com/api/accounts/authorize".toHttpUrl().newBuilder()
                .addQueryParameter("response_type", "code")
                .addQueryParameter("client_id", attempt.clientId)
                .addQueryParameter("redirect_uri", attempt.redirectUri)
                .addQueryParameter("scope", "openid email chatgpt.tokens.use.direct resource.invoke")
                .addQueryParameter("state", attempt.state)
                .addQueryParameter("code_challenge", attempt.challenge)
                .addQueryParameter("code_challenge_method", "S256")
                .addQueryParameter("nonce", attempt.nonce)
                .addQueryParameter("installation_id", sessionInstallationId)
                .addQueryParameter("resource", "https://api.openai.com/v1")
                .addQueryParameter("prompt", if (promptConsent) "consent" else "select_account")
                .build()
            openBrowser(url.toString())
        }
        // With one-second accept timeouts, the loop wakes about every second for up to five
        // minutes.
        val deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(5)
        var parsed: Pair<String, String>? = null
        while (parsed == null && System.nanoTime() < deadline) {
            coroutineContext.ensureActive()
            checkNotCancelled(generation)
            val client = try {
                server.accept()
            } catch (_: SocketTimeoutException) {
                // No connection arrived, so go back to recheck the deadline and cancellation.
                continue
            }
            client.use { socket ->
                socket.soTimeout = 1_500
                val reader = socket.getInputStream().bufferedReader(Charsets.UTF_8)
                // Only the request line is read, capped at 10 000 characters.
                val line = StringBuilder()
                // Reads one character at a time until a newline, end of stream, 10 000
                // characters or a read timeout. Headers and any body are never read.
                while (line.length < 10_000) {
                    val read = try {
                        reader.read()
                    } catch (_: SocketTimeoutException) {
                        -1
                    }
                    // A read timeout is mapped to -1 above, so it ends the line the same way as
                    // end of stream.
                    if (read < 0 || read == '\n'.code) break
                    line.append(read.toChar())
                }
                val requestLine = line.toString().trimEnd('\r')
                // For example, "GET /auth/callback?code=a&state=b HTTP/1.1" becomes
                // "/auth/callback?code=a&state=b". Any other method, path or protocol version
                // yields null and gets a 404, and waiting continues.
                val target = requestLine
                    .takeIf { it.startsWith("GET /auth/callback?") && it.endsWith(" HTTP/1.1") }
                    ?.removePrefix("GET ")
                    ?.removeSuffix(" HTTP/1.1")
                if (target == null) {
                    socket.getOutputStream().write(
                        "HTTP/1.1 404 Not Found\r\nConnection: close\r\nContent-Length: 0\r\n\r\n"
                            .encodeToByteArray()
                    )
                } else {
                    // Failure is captured rather than thrown here, so the browser still gets a
                    // page before the error ends sign-in.
                    val result = runCatching { attempt.parseCallback(target) }
                    val body = if (result.isSuccess) {
                        "<!doctype html><meta name=viewport content='width=device-width'>" +
                            "<title>RenvaVan</title><h1>Return to RenvaVan</h1>" +
                            "<p>Sign-in received. Finish setup in the app.</p>"
                    } else {
                        "<!doctype html><title>RenvaVan</title>" +
                            "<p>Sign-in could not finish. Return to RenvaVan and try again.</p>"
                    }
                    // Content-Length counts the encoded bytes of the body, not its characters.
                    val response = ("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\n" +
                        "Cache-Control: no-store\r\n" +
                        "Content-Security-Policy: default-src 'none'; frame-ancestors 'none'\r\n" +
                        "Connection: close\r\nContent-Length: ${body.encodeToByteArray().size}\r\n\r\n" +
                        body).encodeToByteArray()
                    socket.getOutputStream().write(response)
                    // Rethrows a parse failure only after the response is written. On success, the
                    // client id and code end the loop.
                    parsed = result.getOrThrow()
                }
            }
        }
        // Null here means the deadline passed without a valid callback.
        val parsedValue = parsed ?: throw IllegalStateException(
            "ChatGPT sign-in timed out. Please try again."
        )
        val callbackClientId = parsedValue.first
        val authorizationCode = parsedValue.second
        // Re-reads the session under the lock because it may have changed during the browser wait.
        // It creates the profile entry if this is a new account and records the callback's client
        // id before the token exchange.
        synchronized(lock) {
            checkNotCancelled(generation)
            val stored = readSession()!!
            val profile = profilesOf(stored)
                .firstOrNull { it.optString("id") == profileId }
                ?: JSONObject().put("id", profileId).also { stored.getJSONArray("profiles").put(it) }
            profile.put("client", callbackClientId)
            writeSession(stored)
        }
        // The verifier must pair with the challenge sent to the authorize endpoint, and
        // redirect_uri must match the one used there.
        val tokenBody = FormBody.Builder()
            .add("grant_type", "authorization_code")
            .add("client_id", callbackClientId)
            .add("code", authorizationCode)
            .add("code_verifier", attempt.verifier)
            .add("redirect_uri", attempt.redirectUri)
            .add("resource", "https://api.openai.com/v1")
            .build()
        val tokens = performRequest(
            buildRequest(
                "https://auth.openai.com/api/accounts/oauth/token",
                tokenBody
            ),
            generation
        )
        // Checks the ID token against the callback client id as audience and the attempt's nonce,
        // and returns its claims.
        val accountClaims = verifyTokenSignature(
            tokens.getString("id_token"),
            callbackClientId,
            generation,
            attempt.nonce
        )

        // Re-signing into an existing profile must return the same subject. A profile with no
        // stored sub skips this check.
        if (existing != null && !existing.optString("sub").orEmpty().isBlank() &&
            existing.getString("sub") != accountClaims.getString("sub")
        ) {
            throw IllegalArgumentException(
                "A different ChatGPT account returned. Add it as a separate account."
            )
        }
        // The access token's audience is the API resource, not the client.
        val accessClaims = verifyTokenSignature(
            tokens.getString("access_token"),
            "https://api.openai.com/v1",
            generation
        )
        // require throws IllegalArgumentException, which the generic catch below turns into a user
        // notice.
        require(accessClaims.optString("client_id") == callbackClientId)
        // Stores the identity and tokens, makes this profile active, and resets consent, automatic
        // and paused so processing permission is reviewed again.
        synchronized(lock) {
            checkNotCancelled(generation)
            val stored = readSession()!!
            val profile = profilesOf(stored)
                .first { it.optString("id") == profileId }
            profile.put("sub", accountClaims.getString("sub"))
                .put("accessSub", accessClaims.getString("sub"))
                .put("email", accountClaims.optString("email", "ChatGPT account"))
            storeTokens(profile, tokens)
            stored.put("active", profileId)
                .put("consent", false)
                .put("automatic", false)
                .put("paused", false)
                .put(
                    "notice",
                    "Signed in. Review processing permission below."
                )
            writeSession(stored)
        }
        // Scopes are space separated. A response with only "openid email", or with no scope at
        // all, lacks the plan scopes, so models are not loaded.
        val grantedScopes = tokens.optString("scope")
        if (!grantedScopes.split(' ').toSet()
                .containsAll(listOf("chatgpt.tokens.use.direct", "resource.invoke"))
        ) {
            saveNotice(
                "Signed in without plan permission. Choose Enable plan usage to review ChatGPT consent."
            )
            return
        }
        loadModels(generation)
    } catch (error: CancellationException) {
        // Cancellation is rethrown unchanged so coroutine cancellation keeps propagating.
        throw error
    } catch (error: Exception) {
        // A notice is saved only if no cancellation happened since this attempt began. Either way
        // the error is rethrown with the user-facing message.
        if (generation == cancelCount) {
            saveNotice(userMessage(error), true)
        }
        throw IllegalStateException(userMessage(error))
    } finally {
        runCatching { server.close() }
        // Clears the shared reference only if another attempt has not replaced it.
        if (localServer === server) localServer = null
        progressFlow.value = ""
    }
}
