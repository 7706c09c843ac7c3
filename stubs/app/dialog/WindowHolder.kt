// Adapter: compose ui's DialogWindowProvider, a view parent that holds a dialog's own window.
package app.dialog

import android.view.Window

interface WindowHolder {
    fun getHostWindow(): Window
}
