package callbacks

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.renvavan.ShoppingActivity

/** The shopping session's back action (kind 8): back in the WebView while it can go back, else the session ends. */
class ActivityStateAction(@JvmField val kind: Int, private val activity: ShoppingActivity, private val webView: MutableState<*>) : () -> Unit {
    override fun invoke() {
        val view = webView.value as WebView?
        if (view != null && view.canGoBack()) view.goBack() else activity.finish()
    }
}
