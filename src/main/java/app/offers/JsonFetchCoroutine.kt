/*
 * Runs one HTTP request and parses its body as JSON. It checks the generation before the call and
 * after reading the body, and keeps the call in activeCall while it is in flight.
 */
package app.offers

import okhttp3.Request
import org.json.JSONObject

suspend fun ChatGptSession.jsonFetchCoroutine(
    expectedGeneration: Int,
    request: Request
): JSONObject {
    checkNotCancelled(expectedGeneration)
    val call = httpClient.newCall(request)
    activeCall = call
    try {
        return awaitResponse(call).use { response ->
            val body = response.body
            val text = (if (body != null) {
                // Reads through readLimited with a 512000 limit.
                String(readLimited(body.source().inputStream(), 512000), Charsets.UTF_8)
            } else {
                null
            }) ?: ""
            checkNotCancelled(expectedGeneration)
            if (!response.isSuccessful) throw httpError(response, text)
            // A blank body yields an empty object.
            if (text.isBlank()) JSONObject() else JSONObject(text)
        }
    } finally {
        // Clears activeCall only if no newer call has replaced it.
        if (activeCall === call) activeCall = null
    }
}
