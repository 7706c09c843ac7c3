// Adapter: R8's name androidx.compose.foundation.layout.c_2 for SizeKt.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object c_2 {
    /** `modifier.fillMaxWidth()`. */
    @JvmStatic
    fun c(modifier: Modifier): Modifier = modifier.fillMaxWidth()
}
