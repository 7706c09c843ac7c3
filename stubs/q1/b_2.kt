// Stands for the code's q1.b_2 (CanvasDrawScope) as GeofenceRegistrar's drawContext members use it: its DrawParams
// (`a` density, `b` layoutDirection, `c` canvas, `d` size). No job reaches them.
package q1

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class b_2(@JvmField val a: Params) {
    /** DrawParams. */
    class Params(@JvmField var a: Density, @JvmField var b: LayoutDirection, @JvmField var c: Canvas, @JvmField var d: Long)
}
