package o6

import androidx.compose.ui.text.font.FontWeight

/** Text styles of the coupon sheet. */
object SheetStyles {
    /** The weight of a section title. */
    fun sectionWeight(): FontWeight = FontWeight.SemiBold
}
