// Stand-in: foundation's getContextMenuItemsAvailability for a text field (SuspendTask 12, reached by no job).
package textfield

import kotlin.coroutines.Continuation

object TextFieldActions {
    /** Which of the menu's actions the field offers now. */
    @JvmStatic
    fun computeState(manager: text.SelectionController, completion: Continuation<*>): Any? = manager.currentValue()
}
