package app.offers

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.renvavan.ShoppingActivity

/** Other names the shopping session's code gives its parts. */
typealias ShoppingActivityLambda = ShoppingActivityAction
typealias ModalLambda = WebViewNavigation
typealias LimitLambda = ClearBrowsingDataAction
typealias SkinLook = AppearanceColors

/** Whether the skin draws rounded shapes (the glass skin). */
fun AppearanceColors.isRounded() = isGlass

/** The skin's medium corner shape. */
fun AppearanceColors.mediumShape() = cornerShape

/** Return to offers: ends the session (ShoppingActivityAction kind 1). */
@Composable
internal fun ShoppingBackButton(activity: ShoppingActivity) {
    IconButton(onClick = ShoppingActivityAction(activity, 1), content = topBarAction(1))
}

/** Reload the page (WebViewNavigation 7) and open it in the device's browser. */
@Composable
internal fun RowScope.ShoppingActions(activity: ShoppingActivity, url: String, webView: MutableState<WebView?>, error: MutableState<String>) {
    IconButton(onClick = { WebViewNavigation(webView, 7).invoke() }, content = topBarAction(2))
    IconButton(onClick = { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }, content = topBarAction(3))
}

/** TopBarActions' icon [variant] as a composable. */
@Suppress("UNCHECKED_CAST")
private fun topBarAction(variant: Int) = composableLambdaInstance(variant, false, TopBarActions(variant)) as @Composable () -> Unit
