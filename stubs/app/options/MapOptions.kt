// Stand-in: the code's merged holder of one value: the view a bar controller works for (SoftwareKeyboardControllerCompat,
// DispatchRunnable 11), or the future a scheduled call completes (DispatchRunnable's last kind).
package app.options

import android.view.View

class MapOptions(@JvmField val value: Any?) {
    val view: View get() = value as View
}
