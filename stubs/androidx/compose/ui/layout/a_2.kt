// Adapter: the code's name androidx.compose.ui.layout.a_2 for LayoutIdKt; `c` = `layoutId`.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, id: Any): Modifier = modifier.layoutId(id)
}
