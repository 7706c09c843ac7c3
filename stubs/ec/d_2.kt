// Adapter: the code's name for the file-byte helper `o` = codec.SessionStore.toUploadBytes (BackgroundTaskCoroutine kind 10).
package ec

object d_2 {
    @JvmStatic
    fun o(stored: ByteArray): ByteArray = codec.SessionStore.toUploadBytes(stored)
}
