// Adapters: the invented names views.ViewSupport and views.ViewSupportApi of androidx.core's ViewCompat (window
// insets listener and animation callback), as TaggedCallback 4 (reached by no job) names them.
package views

import android.view.View

object ViewSupport {
    @JvmField
    val tags: Any? = null

    /** Sets [listener] as the view's insets animation callback, where it is one. */
    @JvmStatic
    fun setInsetsAnimationCallback(view: View, listener: Any?) {
        if (listener is androidx.core.view.WindowInsetsAnimationCompat.Callback) {
            androidx.core.view.ViewCompat.setWindowInsetsAnimationCallback(view, listener)
        }
    }
}

object ViewSupportApi {
    /** Sets [listener] as the view's insets listener, where it is one. */
    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: Any?) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, listener as? androidx.core.view.OnApplyWindowInsetsListener)
    }
}
