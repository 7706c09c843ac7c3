// Adapters: the code's names t1.n_2, t1.l_2, t1.z_2, t1.u_2 and t1.j for the PathNode kinds MoveTo, HorizontalTo,
// RelativeVerticalTo, RelativeLineTo and Close (`j.c`).
package t1

import androidx.compose.ui.graphics.vector.PathNode

typealias n_2 = PathNode.MoveTo
typealias l_2 = PathNode.HorizontalTo
typealias z_2 = PathNode.RelativeVerticalTo
typealias u_2 = PathNode.RelativeLineTo

object j {
    @JvmField
    val c: PathNode = PathNode.Close
}
