package app.offers

import android.graphics.Bitmap
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A coupon's detail sheet over the wallet: the state its parts edit, the navigator that runs its
 * repository tasks through the screen's launcher (offerActionHandler: the wallet is read again and
 * shows the message or the error), the flag changes
 * of its pin, used and hide buttons, and the image or barcode it enlarges.
 */
@Composable
internal fun CouponDetail(offer: Coupon, repository: AccountApiClient, close: () -> Unit) {
    val context = LocalContext.current
    val model = ViewModelProvider(context as ViewModelStoreOwner)[ComposerViewModel::class.java]
    val screenLauncher = remember(repository) { offerActionHandler(model, repository) }
    val navigator: SheetNavigator = remember(screenLauncher) { { message, task -> screenLauncher(message) { task(repository) } } }
    // ItemFlagAction hands over one changed flag: the status goes through the DAO's used/unused
    // marks, pinned and hidden are saved into the coupon.
    val changeFlag: (Any) -> Unit = remember(offer) {
        { change ->
            val flag = change as JSONObject
            navigator("") { api ->
                when {
                    !flag.has("status") -> api.saveCoupon(JSONObject(offer.json.toString()).put(flag.keys().next(), flag.get(flag.keys().next())))
                    flag.getString("status") == "used" -> api.repository.markCouponUsed(api.owner, offer.id)
                    else -> api.repository.markCouponUnused(api.owner, offer.id)
                }
            }
        }
    }
    val shared = remember(offer.id) { mutableStateOf(false) }
    val images = remember(offer.id) { mutableStateOf(emptyList<ByteArray>()) }
    LaunchedEffect(offer.id) { images.value = withContext(Dispatchers.IO) { repository.readAssets(offer) } }
    val enlarged = remember(offer.id) { mutableStateOf<Bitmap?>(null) }
    val barcodeShown = remember(offer.id) { mutableStateOf(false) }
    val editing = remember(offer.id) { mutableStateOf(false) }
    val title = remember(offer.id) { mutableStateOf(offer.title) }
    val code = remember(offer.id) { mutableStateOf(offer.code) }
    val hint = remember(offer.id) { mutableStateOf("") }
    val source = remember(offer.id) { mutableStateOf("") }
    val terms = remember(offer.id) { mutableStateOf(offer.originalTerms()) }
    val shareHelper = remember(context) { ShareHelper(context) }
    TitledBottomSheet(title = "Redeem & details", onDismiss = close) {
        @Suppress("UNCHECKED_CAST")
        val details = CouponDetailSheet(
            offer, context, navigator, repository.database.couponDao, shareHelper, shared, images, enlarged,
            barcodeShown, changeFlag, editing, title, code, hint, source, terms,
        ) as @Composable ColumnScope.() -> Unit
        details()
        // The store's mute toggle: DeferredAction3 saves the preferences with the name added to
        // or removed from mutedMerchants, and StoreListItemContent 0 labels it.
        val preferences = remember { mutableStateOf(JSONObject()) }
        LaunchedEffect(repository) { preferences.value = repository.loadJson("preferences") }
        val muted = preferences.value.optJSONArray("mutedMerchants")?.let(SheetParts::stringList).orEmpty()
        val merchant = remember(offer.id) { mutableStateOf(offer.merchantId) }
        val launcher: (Any?, Any?) -> Any? = remember(navigator) {
            { message, block ->
                @Suppress("UNCHECKED_CAST")
                navigator(message as String) { (block as suspend () -> Unit)() }
            }
        }
        TextButton(
            onClick = DeferredAction3(muted, preferences, merchant, launcher, repository, context),
            content = asLabel(rememberComposableLambda(MUTE_LABEL_KEY, true, StoreListItemContent(muted, merchant, 0))),
        )
        CouponReminder(offer, repository, navigator)
        // "Plan a trip to this store" (OfferActionButtons 6): TripSaveAction saves a trip to the
        // coupon's merchant through the navigator, which toasts "Trip saved" or the error.
        val runTask: (String?, suspend () -> Unit) -> Unit = remember(navigator) { { message, block -> navigator(message.orEmpty()) { block() } } }
        TextButton(onClick = TripSaveAction(runTask, repository, offer), content = asLabel(rememberComposableLambda(TRIP_LABEL_KEY, true, OfferActionButtons(6))))
        // Report an issue (ContentLambda 5, its reason field 15): sending runs sendSupportReport through
        // the navigator, which toasts its error or "Report sent"; the reason is cleared once sent.
        val reporting = remember(offer.id) { mutableStateOf(false) }
        val reason = remember(offer.id) { mutableStateOf("") }
        val reportLabel: @Composable () -> Unit = asLabel(rememberComposableLambda(REPORT_LABEL_KEY, true, ContentLambda(5)))
        TextButton(onClick = { reporting.value = !reporting.value }) { reportLabel() }
        if (reporting.value) {
            OutlinedTextField(
                reason.value, { reason.value = it }, Modifier.fillMaxWidth(),
                label = asLabel(rememberComposableLambda(REASON_LABEL_KEY, true, ContentLambda(15))),
            )
            TextButton(onClick = { navigator("Report sent") { api -> sendSupportReport(api, reason, offer) } }) { Text("Send report") }
        }
    }
    enlarged.value?.let { bitmap ->
        val (scale, offsetX, offsetY) = remember(bitmap) { listOf(mutableFloatStateOf(1f), mutableFloatStateOf(0f), mutableFloatStateOf(0f)) }
        Dialog(onDismissRequest = { enlarged.value = null }) {
            evidenceViewerContent({ enlarged.value = null }, scale, offsetX, offsetY, bitmap)()
        }
    }
}

/** The composable-lambda key of the mute toggle's label. */
private const val MUTE_LABEL_KEY = 23

/** The composable-lambda key of the trip action's label. */
private const val TRIP_LABEL_KEY = 29

/** The composable-lambda keys of the report action's and reason field's labels. */
private const val REPORT_LABEL_KEY = 24
private const val REASON_LABEL_KEY = 25

/** A ComposableLambda as a button label (a checked cast would test its arity as 2). */
@Suppress("UNCHECKED_CAST")
internal fun <T> asLabel(lambda: Any): T = lambda as T
