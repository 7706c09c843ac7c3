/*
 * Draws an ImageBitmap region, from the top-left corner and srcSize in extent, scaled to fill the
 * draw area. Painter.draw reports alpha and color filter changes through the setters, and onDraw
 * reads them. Construction fails with IllegalArgumentException when srcSize is negative or larger
 * than the bitmap; for example, 120x50 on a 100x50 bitmap.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

internal class BitmapPainter(
    private val image: ImageBitmap,
    private val srcSize: IntSize
) : Painter() {
    /**
     * Always zero, so the region always starts at the bitmap's top-left corner.
     */
    private val srcOffset: IntOffset = IntOffset.Zero
    private var colorFilter: ColorFilter? = null
    private var filterQuality: FilterQuality = FilterQuality.Low

    /** Bitmap size, validated against the underlying [image] bounds. */
    private val size: IntSize = srcSize.also { size ->
        require(srcOffset.x >= 0 && srcOffset.y >= 0 &&
            size.width >= 0 && size.height >= 0 &&
            size.width <= image.bitmap.width && size.height <= image.bitmap.height
        )
    }

    /**
     * Starts fully opaque until Painter.draw reports another value.
     */
    private var alpha: Float = 1.0f

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter = colorFilter
    }

    override val intrinsicSize: Size get() = size.toSize()

    override fun onDraw(drawScope: DrawScope) {
        val drawSize = drawScope.canvasDrawScope.size
        // Rounds the canvas size to whole pixels, so 99.6 x 40.4 draws into 100 x 40.
        val dstSize = IntSize(
            Math.round(drawSize.width),
            Math.round(drawSize.height)
        )
        val alpha = alpha
        val colorFilter = colorFilter
        val filterQuality = filterQuality
        drawScope.drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = dstSize,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Alpha and color filter are left out, so painters differing only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is BitmapPainter && image == other.image &&
            srcOffset == other.srcOffset &&
            srcSize == other.srcSize &&
            filterQuality == other.filterQuality)
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, so equal painters always share a
        // hash.
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        // The else branch covers any value outside the four named qualities.
        val filterQualityName = when (filterQuality) {
            FilterQuality.None -> "None"
            FilterQuality.Low -> "Low"
            FilterQuality.Medium -> "Medium"
            FilterQuality.High -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=$srcOffset, " +
            "srcSize=$srcSize, " +
            "filterQuality=$filterQualityName" +
            ")"
    }
}
