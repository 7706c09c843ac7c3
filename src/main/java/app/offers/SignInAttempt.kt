/*
 * Represents one browser sign-in attempt: a random state, nonce and PKCE verifier created with the
 * object, and validation of the callback URL returned afterwards. Each random value is 32
 * SecureRandom bytes in unpadded base64url, 43 characters, and the challenge is recomputed from
 * the verifier on each read. parseCallback checks path, single-valued parameters, state, any
 * error, client id and code in that order, throwing on the first failure and otherwise returning
 * the client id and code.
 */
package app.offers

import okhttp3.HttpUrl.Companion.toHttpUrl
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

class SignInAttempt(
    val redirectUri: String,
    val clientId: String
) {
    /**
     * Fresh bytes are drawn per construction, so two separately created attempts differ in state,
     * nonce and verifier.
     */
    val state: String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(SecureRandom()::nextBytes))
    val nonce: String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(SecureRandom()::nextBytes))
    val verifier: String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(SecureRandom()::nextBytes))

    /** The PKCE challenge: base64url of the verifier's SHA-256. */
    val challenge: String get() = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))

    fun parseCallback(callbackUrl: String): Pair<String, String> {
        // callbackUrl is expected to be a path with query; it is joined to the part of redirectUri
        // before "/auth/callback", and toHttpUrl throws IllegalArgumentException if the result
        // does not parse.
        val callback = (redirectUri.substringBefore("/auth/callback") + callbackUrl).toHttpUrl()
        require(callback.encodedPath == "/auth/callback") { "Invalid sign-in callback." }
        // queryParameter returns the first value, so repeated parameters are rejected rather than
        // letting a later copy go unchecked.
        for (name in listOf("state", "code", "client_id", "error")) {
            val values = callback.queryParameterValues(name)
            require(values.size <= 1) { "Invalid sign-in callback." }
        }
        // A missing state compares as empty and fails; isEqual's running time does not depend on
        // where the bytes first differ.
        require(MessageDigest.isEqual(state.toByteArray(), (callback.queryParameter("state") ?: "").toByteArray())) { "Sign-in state did not match. Please start again." }
        callback.queryParameter("error")?.let { error("ChatGPT sign-in was declined. Local extraction is still available.") }
        // A missing client_id falls back to the configured one; a configured
        // "dynamic_agent_client" accepts any returned id of 8 to 200 allowed characters, otherwise
        // the two must match.
        val returnedClient = callback.queryParameter("client_id") ?: clientId
        require(
            returnedClient != "dynamic_agent_client" &&
                Regex("[A-Za-z0-9_-]{8,200}").matches(returnedClient) &&
                (clientId == "dynamic_agent_client" || returnedClient == clientId)
        ) { "ChatGPT registration did not match." }
        val code = callback.queryParameter("code").orEmpty()
        // A missing code becomes empty and fails, as does one longer than 8192 characters.
        require(code.isBlank().not() && code.length <= 8192) { "ChatGPT did not return a sign-in code." }
        return returnedClient to code
    }

    /**
     * Equality and hashing cover all five stored strings; challenge is derived from verifier, so
     * it is left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignInAttempt) return false
        return redirectUri == other.redirectUri &&
            clientId == other.clientId &&
            state == other.state &&
            nonce == other.nonce &&
            verifier == other.verifier
    }

    override fun hashCode(): Int {
        var result = redirectUri.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + nonce.hashCode()
        result = 31 * result + verifier.hashCode()
        return result
    }

    override fun toString(): String =
        "Attempt(redirect=$redirectUri, client=$clientId, state=$state, nonce=$nonce, verifier=$verifier)"
}
