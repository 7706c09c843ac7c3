// Adapters: the invented names input.AddOfferIcons.keyCodeOf and input.KeyMappings of compose ui's `KeyEvent.key`
// and Key constants, which foundation's copied `isEnter` (a_2.g) compares.
package input

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key

/** The compose key code of an Android key event. */
object AddOfferIcons {
    @JvmStatic
    fun keyCodeOf(event: KeyEvent): Long = Key(event.keyCode).keyCode
}

/** The keys that click: Enter, numpad Enter, Space and D-pad center. */
object KeyMappings {
    @JvmField
    val KEY_UNUSED: Int = KeyEvent.KEYCODE_UNKNOWN

    @JvmField
    val ENTER: Long = Key.Enter.keyCode

    @JvmField
    val NUMPAD_ENTER: Long = Key.NumPadEnter.keyCode

    @JvmField
    val SPACE: Long = Key.Spacebar.keyCode

    @JvmField
    val DPAD_CENTER: Long = Key.DirectionCenter.keyCode

    @JvmStatic
    fun matches(keyCode: Long, key: Long): Boolean = keyCode == key
}
