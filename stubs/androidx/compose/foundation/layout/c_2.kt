// Adapter: the code's name androidx.compose.foundation.layout.c_2 for SizeKt.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    /** `sizeIn$default`: bits 2 and 8 of [mask] leave minHeight and maxHeight unspecified (DialogContentLambda's 10). */
    @JvmStatic
    fun m(modifier: Modifier, minWidth: Float, maxWidth: Float, mask: Int): Modifier =
        modifier.sizeIn(minWidth = minWidth.dp, maxWidth = maxWidth.dp)

    /** `FillWholeMaxWidth`, the element of `Modifier.fillMaxWidth()`. */
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    /** `height(x.dp)`. */
    fun d(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)

    /** `modifier.fillMaxWidth()`. */
    @JvmStatic
    fun c(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** `modifier.size(size.dp)`. */
    @JvmStatic
    fun j(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)

    /** `Modifier.width(width.dp)`. */
    @JvmStatic
    fun n(width: Int): Modifier = Modifier.width(width.dp)
}
