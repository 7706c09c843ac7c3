// Adapter: the code's name s0.d1_2 for androidx.compose.material3.ColorScheme, and the colour fields the code reads
// (`h` secondaryContainer, `w` error) as packed longs; `X` is the scheme's cache of NavigationBarItem's default
// colours (`defaultNavigationBarItemColorsCached`), kept beside it.
package s0

import androidx.compose.material3.ColorScheme
import java.util.WeakHashMap

typealias d1_2 = ColorScheme

/** `primary`. */
val ColorScheme.a: Long get() = primary.value.toLong()

/** `secondaryContainer`. */
val ColorScheme.h: Long get() = secondaryContainer.value.toLong()

/** `error`. */
val ColorScheme.w: Long get() = error.value.toLong()

private val navigationBarItemColors = WeakHashMap<ColorScheme, n3_2>()

/** `defaultNavigationBarItemColorsCached`. */
var ColorScheme.X: n3_2?
    get() = navigationBarItemColors[this]
    set(value) { navigationBarItemColors[this] = value }

/** `onSurfaceVariant`, as a text colour. */
val ColorScheme.s: androidx.compose.ui.graphics.Color get() = onSurfaceVariant
