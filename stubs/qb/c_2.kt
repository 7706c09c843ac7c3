// Adapter: the code's merged class qb.c_2; `qb.c_2(20)` is androidx.compose.ui.graphics.vector.PathBuilder, as
// app.paths.MapOptions, its commands under the code's names and `b` its node list; `qb.c_2(view)` is androidx.core's
// SoftwareKeyboardControllerCompat of a view (ApplySystemBarsAction), `view` that view.
package qb

import androidx.compose.ui.graphics.vector.PathNode
import android.view.View
import app.paths.MapOptions

class c_2(classId: Int) {
    @JvmField
    var view: View? = null

    constructor(view: View) : this(0) {
        this.view = view
    }

    private val path = MapOptions(classId)

    /** The path's nodes so far. */
    @JvmField
    val b: List<PathNode> = path.nodes

    fun t(x: Float, y: Float) { path.moveTo(x, y) }
    fun g(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun h(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun x(x1: Float, y1: Float, x2: Float, y2: Float) { path.reflectiveCurveTo(x1, y1, x2, y2) }
    fun y(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun q(x: Float, y: Float) { path.lineTo(x, y) }
    fun r(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun m(x: Float) { path.horizontalLineTo(x) }
    fun o(dx: Float) { path.horizontalLineToRelative(dx) }
    fun C(y: Float) { path.verticalLineTo(y) }
    fun D(dy: Float) { path.verticalLineToRelative(dy) }
    fun e() { path.close() }
}
