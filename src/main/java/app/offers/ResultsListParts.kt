package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/** The list's order of coupons (SortComparator), under the name ResultsListContent gives it. */
typealias ItemComparator = SortComparator

/**
 * OfferScreens' item of kind 8, couponSummaryItem's row as a lambda: the ready and the expiring coupons' counts, a tap
 * opening section 0 or 1.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun OfferScreens(kind: Int, ready: List<*>, onOpenSection: Function1<*, *>, expiring: List<*>): (Any?, Composer, Int) -> Unit = { _, composer, _ ->
    val open = onOpenSection as (Any?) -> Any?
    val body: @Composable () -> Unit = {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            SummaryCountCard(ready.size, "Ready to use", Modifier.weight(1f), { open(0) })
            SummaryCountCard(expiring.size, "Expiring soon", Modifier.weight(1f), { open(1) })
        }
    }
    (body as (Composer, Int) -> Unit)(composer, 1)
}

/** PanelContent's count card as ResultsListContent builds it; its tap hands no entry on (the callback wants one). */
@Suppress("FunctionName")
fun PanelContent(onItemClick: (JSONObject) -> Unit, count: Int): (Any?, Composer, Int) -> Unit = { _, composer, _ ->
    val body: @Composable () -> Unit = { PanelContent({ _: Boolean -> }, count) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}

/** OfferPrompt's item as a lambda (kind 1): Bring your offers together, with Connect Gmail and Add offer. */
class OfferPromptComposable(private val gmailAction: () -> Unit, private val addOfferAction: () -> Unit, private val kind: Int) :
    (Any?, Composer, Int) -> Unit {
    @OptIn(ExperimentalLayoutApi::class)
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            StartupScreen("Bring your offers together", "Connect Gmail to find offers in your emails, or save a coupon yourself.") {
                FlowRow {
                    AppearanceButton("Connect Gmail", gmailAction, icon = q8.d_2.I())
                    AppearanceOutlinedButton("Add offer", addOfferAction, icon = x1.c_2.j())
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** PageListLambda's rows over entries: each entry as a coupon; a tap hands its entry to [onClick]. */
@Suppress("FunctionName")
fun PageListLambda(entries: List<JSONObject>, onClick: (JSONObject) -> Unit, id: Int): (Any?, Int, Composer, Int) -> Unit = { _, index, composer, _ ->
    val rows = PageListLambda(entries.map(::Coupon), { coupon: Coupon -> onClick(coupon.json) }, id)
    val body: @Composable () -> Unit = { rows.Item(index) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}

/** savedEntryItems' rows as a lambda (kind 1): each entry's card; a tap hands it to [onSelect]. */
class ItemListContent(private val entries: List<JSONObject>, private val onSelect: (JSONObject) -> Unit, private val kind: Int) :
    (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            AppearanceCard(modifier = Modifier.fillMaxWidth()) { SavedEntryDetails(entries[index], onSelect) }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
