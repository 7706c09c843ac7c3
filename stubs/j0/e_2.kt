// Adapter: R8's name for androidx.compose.foundation.shape.RoundedCornerShapeKt.
package j0

import androidx.compose.foundation.shape.RoundedCornerShape

object e_2 {
    /** `RoundedCornerShape(percent: Int)`. */
    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
