/*
 * Adds the offers assistant's Compose list items: suggestion buttons that fill in the query and
 * run an AssistantQueryHandler through the caller's runTask, and a section hosting AssistantPanel.
 * The handler reports results only by writing the answer, offers and merchant MutableState holders
 * passed in. The panel opens its preview and add dialogs by setting previewOpen or addOpen to
 * true.
 */
package app.offers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

fun LazyListScope.assistantSuggestions(
    onQueryChange: (String) -> Unit,
    runTask: (suspend () -> Unit) -> Unit,
    account: AccountState,
    offers: List<Coupon>,
    answerState: MutableState<String>,
    offersState: MutableState<List<Coupon>>,
    merchantState: MutableState<String?>,
) {
    item {
        for (suggestion in listOf(
            "I’m going to Kohl’s",
            "Any coupons for Target online?",
            "What expires this weekend?",
        )) {
            // The lambda is rebuilt when the callback, task runner, account or offer list changes,
            // so a click never uses a stale account or offer list; the three state holders are not
            // keys.
            val onClick = remember(onQueryChange, suggestion, runTask, account, offers) {
                {
                    // The query field is updated at once, while the handler runs only when runTask
                    // invokes the suspend block.
                    onQueryChange(suggestion)
                    runTask {
                        AssistantQueryHandler(
                            account,
                            suggestion,
                            offers,
                            answerState,
                            offersState,
                            merchantState,
                        ).run()
                    }
                }
            }
            OutlinedButton(onClick, Modifier.fillMaxWidth()) { Text(suggestion) }
        }
    }
}

fun LazyListScope.assistantSection(
    page: RootPage,
    account: AccountState,
    offers: List<Coupon>,
    onPreviewCoupon: (Coupon) -> Unit,
    onAddCoupon: (String) -> Unit,
    previewOpen: MutableState<Boolean>,
    addOpen: MutableState<Boolean>,
) {
    item {
        // With no keys these lambdas are kept from the first composition and keep writing to the
        // previewOpen and addOpen instances seen then.
        val onOpenPreview = remember { { previewOpen.value = true } }
        val onOpenAdd = remember { { addOpen.value = true } }
        AssistantPanel(page, account, offers, onPreviewCoupon, onAddCoupon, onOpenPreview, onOpenAdd)
    }
}
