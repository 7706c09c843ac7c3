// Stand-in: foundation's text-field helpers as ComposableLambda 4 and TaggedCallback 19 (reached by no job) name
// them: the selection container's layout (its content alone here) and whether a key event is of a key code.
package textfield

import android.view.KeyEvent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object TextFieldSupport {
    @JvmStatic
    fun selectionLayout(modifier: Modifier, manager: selection.SelectionManager, content: ComposableLambda, composer: Composer, changed: Int) {
        content(composer, changed and 14)
    }

    @JvmStatic
    fun isKey(keyCode: Int, event: KeyEvent): Boolean = event.keyCode == keyCode
}
