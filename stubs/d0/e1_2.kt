// Adapter: the code's name d0.e1_2 for foundation-layout's PaddingValuesImpl: `PaddingValues(start, top, end, bottom)`.
package d0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** `PaddingValues(start.dp, top.dp, end.dp, bottom.dp)`. */
fun e1_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
