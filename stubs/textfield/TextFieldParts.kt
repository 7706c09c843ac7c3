// Stand-ins: foundation's legacy text field state, its handle state and the text context menu's items, as
// TaggedCallback 18, 19 and 26 (reached by no job) use them.
package textfield

enum class HandleState { None, Selection, Cursor }

enum class MenuItem { Copy, Paste, Cut, SelectAll }

class TextFieldState(@JvmField val keyboardController: Any?) {
    @JvmField
    var handle = HandleState.None

    fun handleState(): HandleState = handle
}
