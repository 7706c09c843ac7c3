// Adapter: the code's name o1.o_2 for androidx.compose.ui.graphics.Color.Companion, colours as packed longs.
package o1

import androidx.compose.ui.graphics.Color

object o_2 {
    /** `Color.White`. */
    @JvmField
    val c: Long = Color.White.value.toLong()

    /** `Color.Black`. */
    @JvmField
    val b: Long = Color.Black.value.toLong()

    /** `Color.Transparent`. */
    @JvmField
    val f: Long = Color.Transparent.value.toLong()

    /** `Color.Unspecified`, 16L. */
    @JvmField
    val g: Long = Color.Unspecified.value.toLong()

    /** `color.copy(alpha = alpha)`. */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
