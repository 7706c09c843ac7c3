package app.offers

import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.renvavan.ShoppingActivity

/** Submit button, enabled once the trimmed input has at least five characters. */
@Composable
internal fun SubmitButton(
    onSubmit: (String) -> Unit,
    apiClient: AccountApiClient,
    input: MutableState<String>,
    status: MutableState<String>,
    error: MutableState<String>,
) {
    // Whitespace does not count, so "  abcd  " leaves the button disabled.
    val enabled = input.value.trim().length >= 5
    // The action is rebuilt only when onSubmit or apiClient changes. Status, input and error
    // holders passed on later recompositions are not picked up.
    val onClick = remember(onSubmit, apiClient) {
        DeferredAction(onSubmit, apiClient, status, input, error, 1)
    }
    Button(
        onClick = onClick,
        enabled = enabled,
        content = submitButtonContent,
    )
}

/** Top bar of the shopping screen with the error text below it when one is set. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ShoppingContent(
    title: MutableState<String>,
    activity: ShoppingActivity,
    url: String,
    webView: MutableState<WebView?>,
    error: MutableState<String>,
) {
    Column {
        // The actions reload the WebView held in webView or open the page in the browser;
        // the error, when set, is shown below.
        TopAppBar(
            title = ShoppingScreenContent2(title, 12) as @Composable () -> Unit,
            navigationIcon = { ShoppingBackButton(activity) },
            actions = { ShoppingActions(activity, url, webView, error) },
        )
        // An empty string means no error and hides the text.
        if (error.value.length > 0) {
            Text(
                text = error.value,
                modifier = Modifier.padding(12.dp),
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}

/** The shopping session's top bar (ShoppingScreenContent's Scaffold): ShoppingContent over the session's states. */
class ComposeContentLambda(
    private val title: MutableState<*>,
    private val activity: ShoppingActivity,
    private val url: String,
    private val webView: MutableState<*>,
    private val error: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            ShoppingContent(title as MutableState<String>, activity, url, webView as MutableState<WebView?>, error as MutableState<String>)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
