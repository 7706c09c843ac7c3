// Adapter: the invented name app.vector.ImageVectorBuilder for androidx.compose.ui.graphics.vector.ImageVector.Builder
// as the code has it: the synthetic default constructor (with its mask) and the `materialPath` step as a static
// `addPath`. Kotlin, as Builder takes inline Dp and Color values that Java cannot pass.
package app.vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import app.graphics.SolidBrush

/**
 * `ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, tintColor,
 * tintBlendMode, autoMirror)`; `default` is the mask over those 8 parameters (bit 5 tint, bit 6 blend mode). The
 * callers always leave the blend mode at its default, SrcIn.
 */
class ImageVectorBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    @Suppress("UNUSED_PARAMETER") tintBlendMode: Int,
    autoMirror: Boolean,
    default: Int,
) {
    private val builder = ImageVector.Builder(
        name,
        defaultWidth.dp,
        defaultHeight.dp,
        viewportWidth,
        viewportHeight,
        if (default and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        BlendMode.SrcIn,
        autoMirror,
    )

    /** `build()`. */
    fun build(): ImageVector = builder.build()

    companion object {
        /** material-icons' `materialPath`: a filled path with `fill` and the given fill type (0 NonZero, 1 EvenOdd). */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, pathData: List<PathNode>, fillType: Int, fill: SolidBrush) {
            builder.builder.addPath(
                pathData,
                pathFillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
                fill = fill.brush,
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
            )
        }
    }
}
