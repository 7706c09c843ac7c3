// Adapter: the code's name d0.j for androidx.compose.foundation.layout.Arrangement; `a` Start, `c` Top, `g` spacedBy.
package d0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object j {
    /** `Arrangement.Start`. */
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    /** `Arrangement.Top`. */
    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    /** `Arrangement.spacedBy(space.dp)`. */
    @JvmStatic
    fun g(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
