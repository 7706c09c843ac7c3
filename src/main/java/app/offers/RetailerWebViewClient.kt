package app.offers

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * The shopping session's WebView client: pages of the store's [origin] (and its subdomains) load in the session, links
 * to other sites do not; [loading] is true while a page loads. The page state WebViewFactory also hands over is
 * not read here.
 */
class RetailerWebViewClient(
    private val origin: String,
    private val loading: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") page: MutableState<*>,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = !isStore(request.url)

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        @Suppress("UNCHECKED_CAST")
        (loading as MutableState<Boolean>).value = true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        @Suppress("UNCHECKED_CAST")
        (loading as MutableState<Boolean>).value = false
    }

    /** Whether [url] is a page of the store's site. */
    fun isStore(url: Uri): Boolean {
        val host = url.host ?: return false
        val store = origin.removePrefix("www.")
        return host == origin || host == store || host.endsWith(".$store")
    }
}
