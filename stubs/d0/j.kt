// Adapter: R8's name d0.j for androidx.compose.foundation.layout.Arrangement; `a` Start, `g` spacedBy.
package d0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object j {
    /** `Arrangement.Start`. */
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    /** `Arrangement.spacedBy(space.dp)`. */
    @JvmStatic
    fun g(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
