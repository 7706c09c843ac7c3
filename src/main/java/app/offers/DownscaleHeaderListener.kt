/*
 * Forces software allocation and shrinks any image whose longest side exceeds 4096 pixels, keeping
 * its aspect ratio.
 */
package app.offers

import android.graphics.ImageDecoder

class DownscaleHeaderListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        val longest = maxOf(info.size.width, info.size.height)
        if (longest > 4096) {
            // For example, 8000×3000 becomes 4096×1536. Integer division truncates, so
            // coerceAtLeast(1) keeps very thin images from reaching a zero dimension.
            decoder.setTargetSize(
                (info.size.width * 4096 / longest).coerceAtLeast(1),
                (info.size.height * 4096 / longest).coerceAtLeast(1)
            )
        }
    }
}
