// Adapter: the code's holder of material3's dialog width bounds (DialogContentLambda): `a_3` DialogMinWidth and `b`
// DialogMaxWidth, as Dp values.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s0

import androidx.compose.material3.DialogMaxWidth
import androidx.compose.material3.DialogMinWidth

object h_2 {
    @JvmField
    val a_3: Float = DialogMinWidth.value

    @JvmField
    val b: Float = DialogMaxWidth.value
}
