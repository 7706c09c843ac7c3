/*
 * Sends one JSON request on the IO dispatcher to either the sponsor endpoint or the main endpoint
 * read from the store. Each request carries an idempotency key and, when the token is non-empty, a
 * bearer token. A successful response is returned as parsed JSON, and any other status is thrown
 * as StoreLookupException.
 */
package app.offers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun ApiClient.sendApiRequest(path: String, idempotencyKey: String, method: String, body: JSONObject?, sponsor: Boolean): JSONObject = withContext(Dispatchers.IO) {
    val base = if (sponsor) store.getString("sponsor-endpoint") ?: "http://127.0.0.1:4311" else store.getString("endpoint") ?: "http://127.0.0.1:4310"
    check(base.startsWith("https://")) { "A secure server address is required" }
    val request = Request.Builder().url(base.trimEnd('/') + path).header("Idempotency-Key", idempotencyKey)
    getAuthToken(sponsor).takeIf { it.isNotEmpty() }?.let { request.header("Authorization", "Bearer $it") }
    // GET and DELETE carry no body; other methods send the given JSON, or an empty object when
    // body is null.
    httpClient.newCall(request.method(method, if (method in listOf("GET", "DELETE")) null else (body ?: JSONObject()).toString().toRequestBody("application/json".toMediaType())).build()).await().use { response ->
        val json = runCatching { JSONObject(response.body?.string() ?: "{}") }.getOrDefault(JSONObject())
        if (!response.isSuccessful) {
            // The code falls back to network_error only when there is no error object; an error
            // object without a code gives an empty string.
            val error = json.optJSONObject("error")
            throw StoreLookupException(error?.optString("code") ?: "network_error", response.code, error?.optString("message") ?: "Service unavailable (${response.code})")
        }
        json
    }
}
