// Adapter: the code's name t1.e_2 for ImageVector.Builder's synthetic default constructor, as app.vector.ImageVectorBuilder;
// `a` is material-icons' `materialPath` step, `b()` is `build()`.
package t1

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import app.vector.ImageVectorBuilder
import o1.k0_2

class e_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int) {
    private val builder = ImageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, default)

    /** `build()`. */
    fun b(): ImageVector = builder.build()

    companion object {
        /** `materialPath`: a filled path of `pathData` with the fill type (0 NonZero, 1 EvenOdd). */
        @JvmStatic
        fun a(builder: e_2, pathData: List<*>, fillType: Int, fill: k0_2) {
            @Suppress("UNCHECKED_CAST")
            ImageVectorBuilder.addPath(builder.builder, pathData as List<PathNode>, fillType, fill)
        }
    }
}
