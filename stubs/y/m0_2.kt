// Adapter: the code's holder of foundation's `Modifier.magnifier$default` (DensityPositionLambda, reached by no job): the
// source centre and the size callback as the code's boxed Offset (n1.b_2) and DpSize (c3.h_2) lambdas.
package y

import androidx.compose.foundation.magnifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

object m0_2 {
    @JvmStatic
    fun a(sourceCenter: (Any?) -> Any?, onSizeChanged: (Any?) -> Any?): Modifier =
        Modifier.magnifier(
            sourceCenter = {
                val packed = (sourceCenter(this) as n1.b_2).a
                Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
            },
            onSizeChanged = { onSizeChanged(c3.h_2(c3.h_2.pack(it.width.value, it.height.value))) },
        )
}
