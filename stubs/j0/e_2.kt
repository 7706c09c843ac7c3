// Adapter: the code's name for androidx.compose.foundation.shape.RoundedCornerShapeKt.
package j0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    /** `RoundedCornerShape(percent: Int)`. */
    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    /** `RoundedCornerShape(size.dp)`, for callers that give a Float. */
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
