/*
 * Acts as the ImageDecoder header callback: it forces software allocation and scales the output
 * size when the image is too large.
 */
package app.offers

import android.graphics.ImageDecoder

// Decodes into software memory and shrinks images whose longer side exceeds maxSize.
class ImageDownscaler(val maxSize: Int) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source,
    ) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE)
        val size = info.size
        val currentSize = maxOf(size.width, size.height)
        if (currentSize <= maxSize) return
        // Keeps the aspect ratio. For example, 4000x3000 with maxSize 1000 becomes 1000x750. A
        // very thin side can round down to 0, so each side is held at 1 or more.
        decoder.setTargetSize(
            maxOf(1, size.width * maxSize / currentSize),
            maxOf(1, size.height * maxSize / currentSize),
        )
    }
}
