/*
 * Makes authenticated reads against the Gmail REST API and wraps them as a coroutine block. An
 * allow-list limits the path, and the body is streamed under a 12_582_912-byte cap, then parsed as
 * JSON. Responses that are not successful become GmailApiException, which carries the first error
 * reason.
 */
package app.offers

import java.io.ByteArrayOutputStream
import java.util.regex.Pattern
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject

internal suspend fun NetworkClient.gmailRequest(
  path: String,
  params: Map<String, String>,
  token: String,
): JSONObject {
  // For example, messages/abc/attachments/x1 matches, while messages/abc/modify fails and require
  // throws IllegalArgumentException.
  require(Pattern.compile("""(?:profile|messages(?:/[A-Za-z0-9_-]+(?:/attachments/[A-Za-z0-9_-]+)?)?)""")
    .matcher(path).matches()
  )
  val url = "https://gmail.googleapis.com/gmail/v1/users/me/$path".toHttpUrl().newBuilder().apply {
    params.forEach { (key, value) -> addQueryParameter(key, value) }
  }.build()
  
  return client.newCall(Request.Builder().url(url).header("Authorization", "Bearer $token").build()).await().use { response ->
    val responseBody = response.body ?: throw IllegalStateException("Gmail returned an empty response")
    val body = ByteArrayOutputStream()
    val input = responseBody.source().inputStream()
    val scratch = ByteArray(8192)
    while (true) {
      val read = input.read(scratch)
      if (read < 0) break
      // The cap is checked before each write, so the buffer never grows past 12_582_912 bytes,
      // even for error responses.
      if (body.size() + read > 12_582_912) throw EmailTooLargeException()
      body.write(scratch, 0, read)
    }
    
    val payload = try {
      JSONObject(body.toString("UTF-8"))
    } catch (e: Exception) {
      // An unparseable success body counts as too large, while an unparseable error body becomes
      // an empty object so that the status code still surfaces.
      if (response.isSuccessful) throw EmailTooLargeException()
      else JSONObject()
    }
    
    if (!response.isSuccessful) {
      // reason is empty when the payload has no error.errors[0].reason.
      val reason = payload.optJSONObject("error")?.optJSONArray("errors")?.optJSONObject(0)?.optString("reason").orEmpty()
      throw GmailApiException(response.code, reason)
    }
    payload
  }
}

/** NetworkClient.request's block on the IO dispatcher: a Gmail API read of [path] with the access token [token]. */
internal class GmailRequestJob(
  private val path: String,
  private val params: Map<String, String>?,
  private val network: NetworkClient,
  private val token: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> JSONObject {
  /**
   * Null params become an empty map, so no query parameters are added.
   */
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): JSONObject = network.gmailRequest(path, params.orEmpty(), token)
}
