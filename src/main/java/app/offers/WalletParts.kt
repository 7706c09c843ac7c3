package app.offers

/** The image type its first bytes show (PNG, JPEG, GIF, WebP), or application/octet-stream. */
fun detectMimeType(bytes: ByteArray): String {
    fun starts(vararg head: Int, at: Int = 0) = bytes.size >= at + head.size && head.indices.all { bytes[at + it] == head[it].toByte() }
    return when {
        starts(0x89, 0x50, 0x4E, 0x47) -> "image/png"
        starts(0xFF, 0xD8, 0xFF) -> "image/jpeg"
        starts(0x47, 0x49, 0x46, 0x38) -> "image/gif"
        starts(0x52, 0x49, 0x46, 0x46) && starts(0x57, 0x45, 0x42, 0x50, at = 8) -> "image/webp"
        else -> "application/octet-stream"
    }
}
