// Adapter: the code's name u2.k for androidx.compose.ui.text.font.FontWeight; `d` = one of its companion constants.
package u2

import androidx.compose.ui.text.font.FontWeight

object k {
    /** `FontWeight.SemiBold`. */
    @JvmField
    val d: FontWeight = FontWeight.SemiBold

    /** `FontWeight.Bold`. */
    @JvmField
    val e: FontWeight = FontWeight.Bold
}
