package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONObject
import v0.z0_2

/** Other names the callers give the repository: the assistant's account. */
typealias AccountState = AccountApiClient

/** A page of the wallet: the area names of the bottom bar ("Nearby", "Today", "Wallet", "Shop", "Ask"). */
typealias RootPage = String

/** [AccountApiClient.isRemoteOwner] as the assistant reads it. */
val AccountApiClient.isRemoteOwner: Boolean get() = isRemoteOwner()

/** A post to the product backend ([AccountApiClient.sendRequest]). */
suspend fun AccountApiClient.request(path: String, json: JSONObject): JSONObject = sendRequest(path, json)

/** The objects of a JSON array, in order. */
fun JSONArray.toObjectList(): List<JSONObject> = toJsonObjects()

/** The coupon's merchant id and end, under the names the assistant calls. */
fun Coupon.getMerchantId(): String = merchantId
fun Coupon.getExpiryMillis(): Long? = expiryMillis

/**
 * The assistant's panel for the page the user is on: the page, the offers that fit it (a tap previews one) and the
 * buttons that open the preview and the add-coupon sheet.
 */
@Composable
fun AssistantPanel(
    page: RootPage,
    account: AccountState,
    offers: List<Coupon>,
    onPreviewCoupon: (Coupon) -> Unit,
    onAddCoupon: (String) -> Unit,
    onOpenPreview: () -> Unit,
    onOpenAdd: () -> Unit,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(page)
        offers.forEach { coupon -> CouponRow(coupon, onOpen = { onPreviewCoupon(coupon) }) }
        OutlinedButton(onClick = onOpenPreview) { Text("Preview") }
        OutlinedButton(onClick = onOpenAdd) { Text("Add coupon") }
    }
}

/** The question field's submit: ReminderActions 3 over the typed text, whose handler [onSubmit] runs. */
fun SubmitQueryLambda(
    text: String,
    onSubmit: Function1<*, *>,
    account: AccountApiClient,
    offers: List<*>,
    answer: MutableState<Any?>,
    found: MutableState<Any?>,
    merchant: MutableState<Any?>,
) = ReminderActions(text, onSubmit, account, offers, answer, found, merchant)

/** The question field's trailing icon: clears the question. */
class TrailingIconContent(private val onClear: Function0<*>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { IconButton(onClick = { onClear() }) { Icon(Icons.Filled.Clear, "Clear") } }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** Chips of a store's actions. */
object ButtonGroup {
    /** A tappable card of a list row; bit 1 of [default] leaves the modifier, bit 2 [enabled] at their defaults. */
    fun itemCard(modifier: Modifier?, enabled: Boolean, onClick: Function0<*>, content: Any, composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            Card(
                onClick = { onClick() },
                modifier = (if (default and 1 != 0) null else modifier) ?: Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                enabled = default and 2 != 0 || enabled,
                content = content as @Composable ColumnScope.() -> Unit,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** A chip with [icon] before [label]; bit 2 of [default] leaves the modifier, bit 3 [enabled] at their defaults. */
    fun actionChip(label: String, onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, icon: ImageVector, composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            AssistChip(
                onClick = { onClick() },
                label = { Text(label) },
                modifier = if (default and 4 != 0) Modifier else modifier ?: Modifier,
                enabled = default and 8 != 0 || enabled,
                leadingIcon = { Icon(icon, null) },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** A store's Directions chip: opens the map at the store (ConnectAction). */
typealias DirectionsLambda = ConnectAction

/** A store's Website chip: looks its site up and opens it (CouponSaveAction), its states as CheckoutContentLambda holds them. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun WebsiteLookupLambda(
    scope: kotlinx.coroutines.CoroutineScope,
    url: MutableState<Any?>,
    context: android.content.Context,
    error: MutableState<Any?>,
    account: AccountApiClient,
    point: MapPoint,
    loading: MutableState<Any?>,
    kind: Int,
) = CouponSaveAction(scope, url as MutableState<String?>, context, error as MutableState<String?>, account, point, loading as MutableState<Boolean>, kind)

/** A store's Email signup chip: opens its signup link (ShowOfferAction). */
typealias EmailSignupLambda = ShowOfferAction

/**
 * OfferActionCoroutine's tasks that ReminderActions and DeferredAction2 hand on: 0 rechecks Gmail with the ChatGPT
 * session, 1 schedules a coupon's reminder at the parsed instant, 2 searches a store's partner offers.
 */
class MutedMerchantsCallback private constructor(
    private val api: AccountApiClient,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend () -> Unit {
    constructor(api: AccountApiClient, session: ChatGptSession, count: z0_2, status: MutableState<*>, completion: Continuation<*>?) :
        this(api, 0, session, count, status, null)

    constructor(api: AccountApiClient, coupon: Coupon, at: Any?, done: MutableState<*>, message: MutableState<*>, completion: Continuation<*>?) :
        this(api, 1, coupon, at, done, message)

    constructor(api: AccountApiClient, store: MutableState<*>, offers: MutableState<*>, status: MutableState<*>, completion: Continuation<*>?, kind: Int) :
        this(api, kind, store, offers, status, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() = when (kind) {
        0 -> OfferActionCoroutine(api).recheckGmail(first as ChatGptSession, second as z0_2, third as MutableState<String>)
        2 -> OfferActionCoroutine(api).searchOffers(first as MutableState<String>, second as MutableState<List<JSONObject>>, third as MutableState<String>)
        else -> OfferActionCoroutine(api).sendCouponReminder(
            first as Coupon, Result.success(second as java.time.Instant), third as MutableState<Boolean>, fourth as MutableState<String>,
        )
    }
}

/** ReminderActions 1's task: disconnects the ChatGPT plan (disconnectChatGpt). */
class WalletCoroutine(
    private val session: Any?,
    private val connected: MutableState<*>,
    private val signedIn: MutableState<*>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() = disconnectChatGpt(session as ChatGptSession, connected as MutableState<Boolean>, signedIn as MutableState<Boolean>)
}

/**
 * The Ask area: its heading (OfferActionButtons 15), the question field with the speech hint and
 * "Find my offers" (CheckoutContentLambda 0, whose submit is ReminderActions 3 running
 * AssistantQueryHandler), the answer, a trip to the store it names, and the matching coupons,
 * which open their sheet, then the suggestions.
 */
@Suppress("UNCHECKED_CAST")
internal fun LazyListScope.askWallet(
    question: MutableState<String>,
    repository: AccountApiClient,
    coupons: List<Coupon>,
    model: ComposerViewModel,
    answer: MutableState<String>,
    found: MutableState<List<Coupon>>,
    merchant: MutableState<String?>,
    speechError: String?,
    open: (Coupon) -> Unit,
) {
    val runTask = startSyncAction(model, repository)
    val submit: (AssistantQueryHandler) -> Unit = { handler -> runTask { handler.run() } }
    item {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            (OfferActionButtons(15) as @Composable ColumnScope.() -> Unit)()
            speechError?.let { Text(it) }
            val field = CheckoutContentLambda(
                question.value, { text: String -> question.value = text }, submit, repository, coupons, { question.value = "" },
                answer as MutableState<Any?>, found as MutableState<Any?>, merchant as MutableState<Any?>,
            )
            (field as @Composable ColumnScope.() -> Unit)()
        }
    }
    if (answer.value.isNotEmpty()) item { Text(answer.value, Modifier.padding(16.dp)) }
    // A known store the question names: "Plan a trip to <store>" (OffersScreenContent 7) plans a trip there.
    merchant.value?.takeIf { it in MerchantLinks.merchantNames }?.let { id ->
        item {
            OutlinedButton(
                onClick = { OfferSheets.startSync(model, repository, "Trip saved") { repository.createTrip(id, "Trip to ${MerchantLinks.merchantNames[id]}", null) } },
                modifier = Modifier.padding(horizontal = 16.dp),
                content = OffersScreenContent(merchant, 7) as @Composable RowScope.() -> Unit,
            )
        }
    }
    items(found.value, key = { it.id }) { coupon ->
        Card(onClick = { open(coupon) }, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
            Column(Modifier.padding(12.dp)) {
                Text(coupon.title)
                Text(coupon.merchantName)
            }
        }
    }
    assistantSuggestions({ question.value = it }, runTask, repository, coupons, answer, found, merchant)
}

/**
 * A suggestion's question asked (AssistantQueryHandler), the task SyncAndSaveAction hands the runner after it puts the
 * suggestion in the field; assistantSuggestions builds the same click inline.
 */
@Suppress("UNCHECKED_CAST")
class SyncAndSaveTask(
    private val account: AccountState,
    private val question: String,
    private val offers: List<*>,
    private val answer: MutableState<*>,
    private val found: MutableState<*>,
    private val merchant: MutableState<*>,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = AssistantQueryHandler(
        account, question, offers as List<Coupon>, answer as MutableState<String>, found as MutableState<List<Coupon>>, merchant as MutableState<String?>,
    ).run()
}
