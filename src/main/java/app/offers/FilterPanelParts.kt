package app.offers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.panel.PanelActionFunction
import app.renvavan.ShoppingActivity
import org.json.JSONObject

// The parts FilterPanelContent's kinds build: the shortcut menu (0), the shop buttons (1), the session's WebView (2).

/** A menu item's label. */
@Composable
internal fun TextLabelLambda(text: String) = Text(text)

/** Opens the area [shortcut] and closes the menu. */
@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun DropdownClickAction(shortcut: String, selected: MutableState<String>, expanded: MutableState<*>) {
    selected.value = shortcut
    (expanded as MutableState<Any?>).value = false
}

/** "Refresh wallet" (PanelActionFunction 28). */
@Composable
internal fun DropdownRecentLabel() = PanelActionFunction(28).invoke(currentComposer, 0)

/** The menu's "Refresh wallet": WalletRefreshAction, which also closes the menu. */
@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun DropdownRecentAction(expanded: MutableState<*>, repository: AccountDeleter, model: ComposerViewModel) =
    WalletRefreshAction(expanded as MutableState<Boolean>, repository, model).invoke()

/** The menu's last item: clears the search. */
@Composable
internal fun DropdownSortLabel() = Text("Clear search")

@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun DropdownSortAction(expanded: MutableState<*>, query: MutableState<String>) {
    query.value = ""
    (expanded as MutableState<Any?>).value = false
}

/** "Open separate shopping session" (OfferActionButtons 13). */
@Composable
internal fun PrimaryFilterLabel() = OfferActionButtons(13).invoke(null, currentComposer, 0)

/**
 * Opens the selected store ([merchant]) in the shopping session, on the shared link [query] when it is the store's, else
 * on its home page, with the chosen code ([selection]) to copy.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun PrimaryFilterAction(scope: LazyItemScope, context: Context, query: String, merchant: MutableState<String>, selection: MutableState<String>) {
    context.startActivity(
        Intent(context, ShoppingActivity::class.java)
            .putExtra("url", MerchantLinks.buildStoreUrl(query, merchant.value) ?: storeUrl(merchant.value))
            .putExtra("title", merchant.value)
            .putExtra("code", selection.value),
    )
}

/** "Open merchant externally" (OfferActionButtons 12). */
@Composable
internal fun SecondaryFilterLabel() = OfferActionButtons(12).invoke(null, currentComposer, 0)

/** Opens the selected store's site in the device's browser. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun SecondaryFilterAction(context: Context, query: String, coupons: List<*>, merchant: MutableState<String>) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl(merchant.value))))
}

/** The shopping session's WebView (WebViewFactory kind 1) on [url], kept on the store's [host]. */
@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun FilterSearchAction(context: Context, url: String, title: String, error: MutableState<String>, host: MutableState<String>, webView: MutableState<*>): View =
    WebViewFactory(url, host.value, mutableStateOf(false), error as MutableState<JSONObject>, webView as MutableState<android.webkit.WebView?>).invoke(context) as View

/** The home page of the store [merchant]. */
private fun storeUrl(merchant: String) = "https://www." + (MerchantLinks.merchantDomains[merchant] ?: "$merchant.com") + "/"

/** FilterPanelContent as the composable lambda a Scaffold's content is (ShoppingScreenContent). */
internal class FilterPanelLambda(private val panel: FilterPanelContent) : (Any?, Composer, Int) -> Unit {
    override fun invoke(p1: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { panel(p1) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
