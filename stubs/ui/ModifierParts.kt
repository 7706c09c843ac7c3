// Adapters: the invented names ui.EmptyModifier (Modifier.Companion), ui.ModifierMaterializer
// (materialize, as h1.a_2 hands it on) and ui.Alignments (Alignment's Start and TopStart), as ComposableLambda names them.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField
    val instance: Modifier = Modifier
}

object ModifierMaterializer {
    @JvmStatic
    fun materialize(modifier: Modifier, composer: Composer): Modifier = h1.a_2.c(modifier, composer)
}

object Alignments {
    @JvmField
    val start: Alignment.Horizontal = Alignment.Start

    @JvmField
    val topStart: Alignment = Alignment.TopStart
}
