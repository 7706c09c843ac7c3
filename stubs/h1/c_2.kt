// Adapter: the code's name h1.c_2 for androidx.compose.ui.Alignment.Companion.
package h1

import androidx.compose.ui.Alignment

object c_2 {
    /** `Alignment.TopStart`. */
    @JvmField
    val a: Alignment = Alignment.TopStart

    /** `Alignment.Top`. */
    @JvmField
    val t: Alignment.Vertical = Alignment.Top

    /** `Alignment.Start`. */
    @JvmField
    val w: Alignment.Horizontal = Alignment.Start

    /** `Alignment.CenterVertically`. */
    @JvmField
    val u: Alignment.Vertical = Alignment.CenterVertically

    /** `Alignment.CenterHorizontally`. */
    @JvmField
    val x: Alignment.Horizontal = Alignment.CenterHorizontally
}
