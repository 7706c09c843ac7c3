// Stand-ins: the invented names layout.DisposeAction (the code's merged DisposableEffect results: kind 0 the insets
// listeners, 1 a registry key, 2 and 3 component callbacks, 4 an interaction) and layout.InsetsHolder
// (WindowInsetsHolder), as TaggedCallback 4, 8, 9, 10 and 20 (reached by no job) make them.
package layout

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult

class DisposeAction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            1 -> (first as saveable.SaveableStateRegistry).keys.remove(second)
            2, 3 -> (first as Context).applicationContext.unregisterComponentCallbacks(second as ComponentCallbacks)
        }
    }
}

/** The window insets of a view, and how many users listen for them. */
class InsetsHolder(@JvmField val listener: InsetsListener) {
    @JvmField
    var accessCount = 0
}

/** Applies a view's window insets while it is attached. */
open class InsetsListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        view.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
