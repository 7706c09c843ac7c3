// Adapter: the invented name modifier.BoxLayout of compose ui's `Modifier.composed`, through which foundation's
// copied clickable and indication members (androidx/compose/foundation/a_2.java, c_2.java) leave a modifier to be
// made in composition.
package modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** `modifier.composed(factory)`; the factory takes the modifier, the composer and the changed flags. */
object BoxLayout {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun layout(modifier: Modifier, factory: Function3<Modifier, Composer, Int, Modifier>): Modifier =
        modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)
}
