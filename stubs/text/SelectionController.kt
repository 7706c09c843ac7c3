// Stand-ins: foundation's text-field selection manager (TextFieldSelectionManager) and its legacy field state, as
// SuspendTask 12 and 19 (the text toolbar's actions, reached by no job) read them; a toolbar action; a State reader.
package text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/** The field's value: its text and its selection packed as start shl 32 or end. */
class FieldValue(@JvmField val annotated: AnnotatedString, @JvmField val selection: Long)

/** The field's window position mapping. */
interface FieldCoordinates {
    fun toWindow(position: Long): Long
}

/** The density a field was laid out at. */
class FieldDensity(private val value: Float) {
    fun getDensity(): Float = value
}

class FieldCore(@JvmField val density: FieldDensity)

class FieldLayout(@JvmField val layout: TextLayoutResult)

/** The legacy text field's state. */
class FieldState(@JvmField val visible: MutableState<Any?>, @JvmField val detached: Boolean, @JvmField val core: FieldCore) {
    var coordinatesValue: FieldCoordinates? = null
    var layoutValue: FieldLayout? = null

    fun coordinates(): FieldCoordinates? = coordinatesValue

    fun layoutResult(): FieldLayout? = layoutValue
}

/** Maps original text offsets to the transformed text's. */
interface OffsetMap {
    fun toTransformed(offset: Int): Int
}

/** The text field's selection manager. */
interface SelectionController {
    val fieldState: FieldState?
    val clipboard: Any?
    val toolbar: Any?
    val offsetMapping: OffsetMap

    fun isEnabled(): Boolean

    fun isEditable(): Boolean

    fun currentValue(): FieldValue

    fun handlePosition(start: Boolean): Long
}

/** A toolbar action of the manager: 0 autofill, 1 copy, 2 cut, 3 paste, 4 select all. */
class MenuAction(@JvmField val manager: SelectionController, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = Unit
}

/** Reads a State's value (snapshotFlow's block). */
class StateReader(@JvmField val state: androidx.compose.runtime.State<Any?>, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = state.value
}
