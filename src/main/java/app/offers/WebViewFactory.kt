/*
 * Packs two unrelated callbacks behind one function type, selected by kind and by the public
 * constructor used. Kind 0 reacts to a Boolean: true marks loading, and false saves the offer with
 * arrival alerts turned off through updateSettings. Kind 1 takes a Context, builds a restricted
 * WebView for a retailer page and publishes it into the target state.
 */
package app.offers

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class WebViewFactory private constructor(
    private val kind: Int,
    private val loadingState: MutableState<Boolean>,
    private val offerState: MutableState<JSONObject>,
    private val payload: Any?,
    private val origin: Any?,
    private val target: Any?,
) : (Any?) -> Any {
    // kind 0: payload, origin and target hold the settings callback, the client and the context
    constructor(
        context: Context,
        client: ApiClient,
        loadingState: MutableState<Boolean>,
        offerState: MutableState<JSONObject>,
        save: Function2<*, *, *>,
    ) : this(0, loadingState, offerState, save, client, context)

    // kind 1: payload is the URL to load, target receives the created WebView
    constructor(
        payload: String,
        origin: String,
        loadingState: MutableState<Boolean>,
        offerState: MutableState<JSONObject>,
        target: MutableState<WebView?>,
    ) : this(1, loadingState, offerState, payload, origin, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> {
            // The argument must be a Boolean here, and a Context for kind 1; anything else throws
            // ClassCastException.
            if (arg as Boolean) {
                loadingState.value = true
            } else {
                // The JSON is copied by reparsing its text, so setting arrivalAlerts leaves the
                // object still held in offerState unchanged before updateSettings runs.
                val updated = JSONObject(offerState.value.toString()).put("arrivalAlerts", false)
                updateSettings(payload as Function2<*, *, *>, origin as ApiClient, target as Context, offerState, updated)
            }
            Unit
        }
        else -> WebView(arg as Context).also {
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            it.settings.allowFileAccess = false
            it.settings.allowContentAccess = false
            it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            it.settings.safeBrowsingEnabled = true
            it.settings.setSupportMultipleWindows(false)
            CookieManager.getInstance().setAcceptThirdPartyCookies(it, false)
            // The client is attached before loadUrl, so the first navigation already goes through
            // RetailerWebViewClient with the given origin.
            it.webViewClient = RetailerWebViewClient(origin as String, loadingState, offerState)
            it.loadUrl(payload as String)
            (target as MutableState<WebView?>).value = it
        }
    }
}
