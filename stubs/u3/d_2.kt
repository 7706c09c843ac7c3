// Adapter: the code's name for androidx.core.graphics.PaintCompat.
package u3

import android.graphics.Paint
import androidx.core.graphics.PaintCompat

object d_2 {
    /** `PaintCompat.hasGlyph(paint, string)`. */
    @JvmStatic
    fun a(paint: Paint, string: String): Boolean = PaintCompat.hasGlyph(paint, string)
}
