// Adapter: R8's name androidx.compose.foundation.layout.b_2 for PaddingKt.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object b_2 {
    /** `modifier.padding(all.dp)`. */
    @JvmStatic
    fun f(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
}
