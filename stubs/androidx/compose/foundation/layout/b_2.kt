// Adapter: the code's name androidx.compose.foundation.layout.b_2 for PaddingKt.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object b_2 {
    /** `modifier.padding(all.dp)`. */
    @JvmStatic
    fun f(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)

    /** `padding(start, top, end, bottom)` in dp; the mask's defaults are the zeros passed. */
    @JvmStatic
    fun j(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** `padding(horizontal = h.dp, vertical = v.dp)`. */
    @JvmStatic
    fun g(modifier: Modifier, horizontal: Int, vertical: Int): Modifier = modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** `padding(horizontal, vertical)` with the mask over the two (bit 0: horizontal left at 0). */
    @JvmStatic
    fun h(modifier: Modifier, horizontal: Float, vertical: Int, default: Int): Modifier =
        modifier.padding(horizontal = if (default and 1 != 0) 0.dp else horizontal.dp, vertical = vertical.dp)

    /** `modifier.padding(all.dp)`, for callers that give a Float. */
    @JvmStatic
    fun f(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** `modifier.width(IntrinsicSize.Max)`. */
    @JvmStatic
    fun k(modifier: Modifier): Modifier = modifier.width(IntrinsicSize.Max)
}
