// Adapters: the invented names key.KeyEventWrapper (compose ui's KeyEvent, over the Android event) and
// key.KeyEventTypes (`type`: KeyUp 1, KeyDown 2, else 0), as TaggedCallback 18 and 19 use them.
package key

import android.view.KeyEvent

class KeyEventWrapper(@JvmField val nativeEvent: KeyEvent)

object KeyEventTypes {
    @JvmStatic
    fun type(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_UP -> 1
        KeyEvent.ACTION_DOWN -> 2
        else -> 0
    }
}
