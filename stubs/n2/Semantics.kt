// Adapters: the code's names for ui's `Modifier.semantics(modifier, mergeDescendants, properties)` (`l_2.a`) and the merged
// semantics lambda `m_2(label, 1)`, `{ paneTitle = label }` (DialogContentLambda).
package n2

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics

object l_2 {
    @JvmStatic
    fun a(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Any?): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }
}

/** A semantics block; kind 1 sets the pane title to [label]. */
class m_2(@JvmField val label: String, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).paneTitle = label
        return Unit
    }
}
