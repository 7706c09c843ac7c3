// Adapter: the code's merged class d0.w1_2 (an int picks the original class): the Function3 ShoppingScreenContent2 hands
// to Modifier.composed. Its body is not known; the modifier is handed back as it is.
package d0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A composed modifier's factory that adds nothing. */
class w1_2(private val kind: Int, private val variant: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier
}
