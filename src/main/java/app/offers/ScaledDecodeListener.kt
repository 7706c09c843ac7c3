package app.offers

import android.graphics.ImageDecoder

/** Decodes an image in software memory with its longest side at most maxSide pixels, keeping its shape. */
class ScaledDecodeListener(private val maxSide: Int) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        val longest = maxOf(info.size.width, info.size.height)
        if (longest > maxSide) {
            decoder.setTargetSize(
                (info.size.width * maxSide / longest).coerceAtLeast(1),
                (info.size.height * maxSide / longest).coerceAtLeast(1),
            )
        }
    }
}
