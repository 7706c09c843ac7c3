// Adapter: R8's name s0.d1_2 for androidx.compose.material3.ColorScheme, and the colour fields the code reads
// (`h` secondaryContainer, `w` error) as packed longs.
package s0

import androidx.compose.material3.ColorScheme

typealias d1_2 = ColorScheme

/** `secondaryContainer`. */
val ColorScheme.h: Long get() = secondaryContainer.value.toLong()

/** `error`. */
val ColorScheme.w: Long get() = error.value.toLong()
