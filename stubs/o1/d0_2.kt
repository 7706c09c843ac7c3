// Adapter: the code's static bucket o1.d0_2 of ui-graphics.
package o1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object d0_2 {
    /** `ColorKt.Color(Long)`: an ARGB value as a Color, in the packed long form Java reads. */
    @JvmStatic
    fun d(color: Long): Long = Color(color).value.toLong()

    /** `RectangleShape`. */
    @JvmField
    val a_3: Shape = RectangleShape
}
