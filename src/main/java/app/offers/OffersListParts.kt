package app.offers

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// The items OffersListContent puts in its lists, in the plainest form their callers imply.

/** Another name the callers give ComposerViewModel. */
typealias OffersRepository = ComposerViewModel
typealias AppState = ComposerViewModel
typealias ProgressState = ComposerViewModel
typealias EditorState = StateHolderViewModel
typealias FieldState = androidx.compose.ui.text.input.TextFieldValue

/** Form layout: the field the form's query is typed into. */
@Composable
internal fun OffersHeaderContent(
    onEdit: Function1<*, *>,
    onChange: Function1<*, *>,
    client: AccountApiClient,
    fields: List<*>,
    query: MutableState<*>,
    entries: MutableState<*>,
    selectedKey: MutableState<*>,
) {
    @Suppress("UNCHECKED_CAST")
    val text = query as MutableState<String>
    OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), singleLine = true)
}

/** Form layout: the title row, closed with onDismiss. */
@Composable
internal fun OfferRowContent(
    title: String,
    onEdit: Function1<*, *>,
    onChange: Function1<*, *>,
    client: AccountApiClient,
    fields: List<*>,
    onDismiss: Function0<*>,
    query: MutableState<*>,
    entries: MutableState<*>,
    selectedKey: MutableState<*>,
) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
        IconButton(onClick = { onDismiss() }) { Icon(Icons.Filled.Close, "Close") }
    }
}

/** Form layout: the typed query, as it will be taken. */
@Composable
internal fun QueryPreview(query: MutableState<*>) {
    Text(query.value as String, Modifier.padding(horizontal = 16.dp))
}

/** Form layout: the listed store the selected key names. */
@Composable
internal fun CatalogNotice(onChange: Function1<*, *>, client: AccountApiClient, selectedKey: MutableState<*>, query: MutableState<*>) {
    Text(MerchantLinks.merchantNames[selectedKey.value as String].orEmpty(), Modifier.padding(horizontal = 16.dp))
}

/** Form layout: one entry, with its remove button. */
@Composable
internal fun OfferItemContent(entry: Any?, onRemove: Function1<*, *>) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(entry.toString(), Modifier.weight(1f))
        @Suppress("UNCHECKED_CAST")
        IconButton(onClick = { (onRemove as (Any?) -> Any?)(entry) }) { Icon(Icons.Filled.Close, "Remove") }
    }
}

/** Offers layout: the search over title, merchant, code and terms (OffersScreenContent 2). */
@Composable
internal fun SearchField(query: MutableState<*>) = OffersScreenContent(query, 2).invoke(null, currentComposer, 0)

/** Offers layout: one chip per filter; the selected one is the state's exact label (OffersScreenContent 3). */
@Composable
internal fun StatusFilterRow(statusFilter: MutableState<*>) = OffersScreenContent(statusFilter, 3).invoke(null, currentComposer, 0)

/**
 * Offers layout: the mailbox filter, shown once mailboxes (JSON `id`, `label`) are connected:
 * every coupon ("all"), those added by hand ("manual") or one mailbox's by its id.
 */
@Composable
internal fun OffersEmptyContent(mailboxFilter: MutableState<*>, mailboxSelection: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    val selected = mailboxFilter as MutableState<String>
    val mailboxes = mailboxSelection.value as List<*>
    if (mailboxes.isEmpty()) return
    val options = listOf("all" to "All mail", "manual" to "Added by hand") +
        mailboxes.map { (it as JSONObject).let { box -> box.optString("id") to box.optString("label") } }
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for ((id, label) in options) {
            FilterChip(selected = selected.value == id, onClick = { selected.value = id }, label = { Text(label) })
        }
    }
}

/** Offers layout: the heading of one merchant's coupons, starred for a favourite store. */
@Composable
internal fun MerchantSection(merchantId: String, repository: OffersRepository, client: AccountApiClient, favorites: MutableState<*>) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(MerchantLinks.merchantNames[merchantId] ?: merchantId, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        if ((favorites.value as Set<*>).contains(merchantId)) {
            Icon(Icons.Filled.Star, "Favorite store")
        }
    }
}

/** Offers layout: one coupon; a tap puts it in the selection. */
@Composable
internal fun OfferGroupSelector(coupon: Coupon, selection: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    val selected = selection as MutableState<Coupon?>
    Card(onClick = { selected.value = coupon }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(coupon.title, fontWeight = FontWeight.SemiBold)
            if (coupon.code.isNotBlank()) Text(coupon.code, fontFamily = FontFamily.Monospace)
        }
    }
}

/** The nearby card rail's card for one branch: its name and address; a tap opens the branch. */
@Composable
internal fun OffersContent(
    items: List<Any?>,
    onDismiss: () -> Unit,
    branch: Branch,
    content: MutableState<Any?>,
    error: MutableState<Any?>,
    isLoading: MutableState<Any?>,
    isExpanded: Any?,
    context: Context,
    preferences: SharedPreferences,
    launcher: Any?,
    bookmarkState: MutableIntState,
    maxCardWidth: Dp,
    rowState: MutableState<Any?>,
    offerState: MutableState<Any?>,
    loadingState: MutableState<Any?>,
    errorState: MutableState<Any?>,
    savingNotificationState: MutableState<Any?>,
    savedNotificationState: MutableState<Any?>,
    savedIds: Set<String>,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    serviceClient: AccountApiClient,
    websiteState: MutableState<Any?>,
    stateI: MutableState<Any?>,
    stateJ: MutableState<Any?>,
    stateK: MutableState<Any?>,
    stateL: MutableState<Any?>,
    stateM: MutableState<Any?>,
    stateN: MutableState<Any?>,
    onBranchClick: (Branch) -> Unit,
    onWebsiteClick: (Branch) -> Unit,
    showFullCoupon: MutableState<Any?>,
    stateP: MutableState<Any?>,
) {
    Card(onClick = { onBranchClick(branch) }, modifier = Modifier.widthIn(max = maxCardWidth)) {
        Column(Modifier.padding(14.dp)) {
            Text(branch.name.orEmpty(), fontWeight = FontWeight.SemiBold)
            Text(branch.address.orEmpty(), style = MaterialTheme.typography.bodySmall)
        }
    }
}
