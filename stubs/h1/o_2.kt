// Adapter: the code's name h1.o_2 for Modifier.Companion; `a` = the empty Modifier.
package h1

import androidx.compose.ui.Modifier

object o_2 {
    @JvmField
    val a: Modifier = Modifier
}
