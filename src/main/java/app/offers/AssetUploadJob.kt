/*
 * Uploads an offer image to the account server and records the id the server returns. Input that
 * detectMimeType does not report as PNG or JPEG is decoded and re-encoded as PNG. The bytes are
 * size-checked before and after that conversion, then posted as a multipart form with an
 * idempotency key built from assetKey. Both metadata entries are written only after a successful
 * response.
 */
package app.offers

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun AccountApiClient.uploadAsset(bytes: ByteArray, offerId: String, assetKey: String) {
  var body = bytes
  require(body.isNotEmpty() && body.size <= 10_485_760) { "Choose an image smaller than 10 MB." }
  // Other formats are decoded through DownscaleHeaderListener and compressed at quality 100; the
  // 10_485_760-byte cap is checked again on the PNG output.
  if (detectMimeType(body) !in arrayOf("image/png", "image/jpeg")) {
    val bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(body)), DownscaleHeaderListener())
    try {
      val output = ByteArrayOutputStream()
      check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) { "This photo could not be converted for upload." }
      body = output.toByteArray()
      require(body.size <= 10_485_760) { "The original is saved locally. Choose a smaller photo to synchronize its image." }
    } finally {
      // Recycling in finally frees the bitmap's pixels even when compress or the size check
      // throws.
      bitmap.recycle()
    }
  }
  val mime = detectMimeType(body).toMediaType()
  val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
    .addFormDataPart("file", "coupon", body.toRequestBody(mime)).build()
  val serverId = httpClient.newCall(
    Request.Builder().url("${store.getString("endpoint") ?: "http://127.0.0.1:4310"}/v1/offers/$offerId/assets")
      .header("Idempotency-Key", "asset:$assetKey")
      .header("Authorization", "Bearer ${getAuthToken(interactive = false)}")
      .post(multipart)
      .build(),
  ).execute().use { response ->
    if (!response.isSuccessful) throw IllegalStateException("Image saved locally; upload will retry")
    val responseBody = response.body ?: throw IllegalStateException("Image upload response was empty")
    JSONObject(responseBody.string()).getString("id")
  }
  // If the request fails or the id is missing, an exception is thrown before this line and neither
  // entry is saved.
  repository.saveMeta(MethodMetadata(owner, "asset-server:$assetKey", serverId))
  repository.saveMeta(MethodMetadata(owner, "upload:$assetKey", ""))
}
