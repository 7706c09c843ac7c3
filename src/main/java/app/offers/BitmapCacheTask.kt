/*
 * Runs one of two jobs, chosen by kind. Kind 0 deletes the files in an asset directory and in the
 * cache's "shared" folder. Any other kind decodes the input bytes into a bitmap.
 */
package app.offers

import android.graphics.ImageDecoder
import java.io.File
import java.nio.ByteBuffer

class BitmapCacheTask(
    private val kind: Int,
    private val input: Any?
) {
    suspend fun run(): Any? {
        when (this.kind) {
            0 -> {
                val owner = this.input as AccountApiClient
                owner.getAssetDir(owner.owner).listFiles()?.forEach { it.delete() }
                return File(owner.context.cacheDir, "shared").listFiles()?.forEach { it.delete() }
            }
            else -> {
                val imageBytes = this.input as ByteArray
                return runCatching {
                    // ImageDownscaler(2400) is passed as the header listener. A decode failure
                    // gives null instead of throwing.
                    ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(imageBytes)), ImageDownscaler(2400))
                }.getOrNull()
            }
        }
    }
}
