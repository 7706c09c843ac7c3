package codec

/**
 * The at-rest form of coupon images around their upload and download: the image files are kept as
 * they are (AccountApiClient.encodeImage), so both directions hand the bytes on unchanged.
 */
object SessionStore {
    @JvmStatic
    fun toUploadBytes(stored: ByteArray): ByteArray = stored

    @JvmStatic
    fun fromDownloadBytes(downloaded: ByteArray): ByteArray = downloaded
}
