// Adapter: the code's name s0.n3_2 for material3's NavigationBarItemColors, its 7 colours as packed longs in the
// constructor's order (selected icon, selected text, indicator, unselected icon, unselected text, disabled icon,
// disabled text); `colors` is the real object.
package s0

import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.ui.graphics.Color

class n3_2(
    @JvmField val a: Long,
    @JvmField val b: Long,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Long,
    @JvmField val f: Long,
    @JvmField val g: Long,
) {
    val colors: NavigationBarItemColors
        get() = NavigationBarItemColors(color(a), color(b), color(c), color(d), color(e), color(f), color(g))

    private fun color(packed: Long) = Color(packed.toULong())
}
