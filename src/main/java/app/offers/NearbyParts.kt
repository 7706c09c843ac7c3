package app.offers

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/** The shape and outline colour of the app's framed areas (the Nearby map). */
class AppStyle(val shape: Shape, val outline: Color)

val LocalAppStyle = staticCompositionLocalOf { AppStyle(RoundedCornerShape(20.dp), Color(0xFF79747E)) }

/** A button with a leading icon. */
@Composable
fun IconTextButton(text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, icon: ImageVector) {
    Button(onClick, modifier, enabled) {
        Icon(icon, null)
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}

/**
 * "Use my location": with location allowed, follows the user again and asks for a new fix; after a
 * permanent denial, opens the app's Android settings; else asks for fine and coarse location.
 */
class UseMyLocationClick(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val following: MutableState<Boolean>,
    private val deniedPermanently: MutableState<Boolean>,
    private val granted: MutableState<Boolean>,
    private val requests: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        when {
            granted.value -> {
                following.value = true
                requests.intValue = requests.intValue + 1
            }
            deniedPermanently.value -> context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
            else -> {
                prefs.edit().putBoolean("asked", true).apply()
                RequestPermissionsAction(launcher, 1).invoke()
            }
        }
    }
}

/** A tap on a store's marker selects the store and brings the list to its top. */
class StoreMarkerClick(
    private val scope: CoroutineScope,
    private val selected: MutableState<NearbyStore?>,
    private val listState: LazyListState,
) : (NearbyStore) -> Unit {
    override fun invoke(store: NearbyStore) {
        selected.value = store
        scope.launch { listState.animateScrollToItem(0) }
    }
}

/** The user moved the map: stop following and offer to search the area now shown. */
class MapCameraMoved(
    private val searchRadius: MutableState<MapArea?>,
    private val showSearchArea: MutableState<Boolean>,
    private val following: MutableState<Boolean>,
) : (MapArea) -> Unit {
    override fun invoke(area: MapArea) {
        searchRadius.value = area
        showSearchArea.value = true
        following.value = false
    }
}

/** "Search this area" (LoadMapAction 1), its states as the map's item holds them: the area, following, the list's label. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun SearchAreaClick(
    scope: CoroutineScope,
    searchRadius: MutableState<*>,
    following: MutableState<*>,
    label: MutableState<*>,
    repository: AccountApiClient,
    searchText: MutableState<*>,
    storeResult: MutableState<*>,
    isSearching: MutableState<*>,
    statusMessage: MutableState<*>,
    showSearchArea: MutableState<*>,
): () -> Unit {
    val load = LoadMapAction(
        scope, searchRadius as MutableState<Any?>, following as MutableState<Any?>, label as MutableState<Any?>, repository,
        searchText as MutableState<Any?>, storeResult as MutableState<Any?>, isSearching as MutableState<Any?>,
        statusMessage as MutableState<Any?>, showSearchArea as MutableState<Any?>,
    )
    return { load.invoke() }
}

/** LoadMapAction 0's task (kind 1): the ChatGPT sign-in, with [result] as the email-text consent (runChatGptInScope). */
class WalletLoadTask(
    private val repository: WalletRepository,
    private val result: MutableState<Any?>,
    private val context: Context,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() = runChatGptInScope(repository, result as MutableState<Boolean>, context)
}

/** Runs [task] in [scope] with its busy, error and status states ([WalletScreens.bindFormFields]). */
fun launchWithStatus(scope: CoroutineScope, busy: MutableState<Any?>, error: MutableState<Any?>, status: MutableState<Any?>, task: suspend () -> Unit) =
    WalletScreens.bindFormFields(scope, busy, error, status, task)

/** The label of "Search this area", or "Zoom in to search" over 15 km (OffersScreenContent 11). */
@Composable
fun SearchAreaLabel(searchRadius: MutableState<MapArea?>) = OffersScreenContent(searchRadius, 11).invoke(null, currentComposer, 0)

/** What the map shows before there is a location: the last message, or how to get stores. */
@Composable
fun LocationHint(emptyMessage: MutableState<String?>) {
    Text(emptyMessage.value ?: "Use my location or search a city or ZIP to see stores near you.", Modifier.padding(16.dp))
}

/** The store field's label in the Find stores sheet. */
val storeQueryLabel: @Composable () -> Unit = { Text("Store or retailer (optional)") }

/** The place field's label in the Find stores sheet. */
val placeQueryLabel: @Composable () -> Unit = { Text("City, ZIP code, or address") }

/** The Find stores sheet's button label. */
val searchButtonContent: @Composable RowScope.() -> Unit = { Text("Search") }

/** Whether a store search is running. */
fun isSearching(searching: MutableState<Boolean>): Boolean = searching.value

/** The Find stores sheet's handle. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SheetHandle() = BottomSheetDefaults.DragHandle(Modifier.fillMaxWidth().wrapContentWidth())

/** The Find stores sheet's Search (SearchSubmitAction), as the click handler the sheet's button takes. */
@Suppress("FunctionName")
fun StoreSearchAction(
    scope: CoroutineScope,
    api: AccountApiClient,
    storeText: MutableState<*>,
    keyword: MutableState<*>,
    showSearchArea: MutableState<*>,
    following: MutableState<*>,
    placeText: MutableState<*>,
    results: MutableState<*>,
    label: MutableState<*>,
    camera: MutableState<*>,
    area: MutableState<*>,
    searching: MutableState<*>,
    open: MutableState<*>,
    error: MutableState<*>,
): () -> Unit {
    val submit = SearchSubmitAction(scope, api, storeText, keyword, showSearchArea, following, placeText, results, label, camera, area, searching, open, error)
    return { submit.invoke() }
}

/**
 * StoreSearchJob's run of a store search ([load], OfferLoadSuspend 1): [searching] while it runs; the sheet
 * closes ([open]) when it found its stores, else the failure's message stays in [error].
 */
@Suppress("UNCHECKED_CAST")
suspend fun runSearch(api: AccountApiClient, searching: MutableState<*>, open: MutableState<*>, error: MutableState<*>, load: suspend () -> Unit) {
    (searching as MutableState<Boolean>).value = true
    (error as MutableState<String>).value = ""
    try {
        load()
        (open as MutableState<Boolean>).value = false
    } catch (e: IllegalStateException) {
        error.value = e.message.orEmpty()
    } catch (e: IllegalArgumentException) {
        error.value = e.message.orEmpty()
    } finally {
        searching.value = false
    }
}

/** A suspend block run in a coroutine scope (CouponSyncCoroutine's type). */
typealias PageBuilder = suspend (CoroutineScope) -> Unit

/** The store lookups of the Places search: a store's website. */
val AccountApiClient.localSettings: StoreSearchRepository get() = storeSearch

/** The website Google lists for a `google:` place (PlaceLookup mode 1): public https only; null when it has none. */
suspend fun StoreSearchRepository.fetchWebsite(placeId: String): String? = runLimited(PlaceLookup(this, placeId, 1)) as String?

/** Opens [url] in the browser; a link that can't be opened leaves its message in [error]. */
fun openUrlOrShowError(context: Context, error: MutableState<String?>, url: String) {
    try {
        WalletScreens.openSecureLink(context, url)
        error.value = null
    } catch (e: Exception) {
        error.value = "Could not open $url"
    }
}

/** [openUrlOrShowError], for the callers that report the failure. */
fun openUrlOrReportError(context: Context, error: MutableState<String?>, url: String) = openUrlOrShowError(context, error, url)

/** What a store's program link leads to (StoreCatalog). */
enum class LinkKind { COUPONS, EMAIL, REWARDS, UPDATES }

/** [LinkKind] under the name StoreLink gives it. */
typealias StoreLinkKind = LinkKind

/** A store's e-mail signup link: the [StoreLink] of kind EMAIL in its StoreCatalog program. */
typealias EmailSignup = StoreLink

/** The e-mail signup link StoreCatalog lists for [merchantId], if any. */
fun emailSignupFor(merchantId: String): EmailSignup? =
    ((StoreCatalog.stores as Map<*, *>)[merchantId] as StoreProgram?)?.links?.filterIsInstance<StoreLink>()?.firstOrNull { it.kind == LinkKind.EMAIL }

/** CouponSaveAction's website lookup: CouponSyncCoroutine, with the unused completion of the suspend lambda it was. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun OpenWebsiteAction(
    repository: AccountApiClient,
    branch: Branch,
    loading: MutableState<Boolean>,
    url: MutableState<String?>,
    context: Context,
    error: MutableState<String?>,
    completion: kotlin.coroutines.Continuation<*>?,
    kind: Int,
) = CouponSyncCoroutine(repository, branch, loading, url, context, error, kind)

/** Runs a store action's coroutine (ConnectCoroutine) at once, as CheckoutContentLambda 1's chips hand it over. */
val runStoreAction: (Any?) -> Unit = { block ->
    @Suppress("UNCHECKED_CAST")
    (block as suspend () -> Unit).startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
}

/** Other names the location polling gives the repository. */
typealias PocketRepository = AccountApiClient

/** The ChatGPT session, as LoadMapAction 0 names it (ScreenComposable hands it one). */
typealias WalletRepository = ChatGptSession

/** The Places search's settings, as the location polling reads them. */
val AccountApiClient.settings: StoreSearchRepository get() = storeSearch

/** Whether passes of the location polling search for stores: while the Places search is set up. */
fun StoreSearchRepository.isTrackingEnabled(): Boolean = isConfigured()

/**
 * One pass of the location polling: a fix and the stores around it (NearbyStoresLoader), the states in the
 * loader's order; the [initial] pass searches even when the user has not moved.
 */
class LocationFixHandler(
    private val repository: PocketRepository,
    private val initial: Boolean,
    private val context: Context,
    private val status: MutableState<*>,
    private val search: MutableState<*>,
    private val precise: MutableState<*>,
    private val title: MutableState<*>,
    private val query: MutableState<*>,
    private val stores: MutableState<*>,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() = repository.loadNearbyStores(
        initial, context, status as MutableState<String?>, search as MutableState<MapSearch?>, precise as MutableState<Boolean>,
        title as MutableState<String>, query as MutableState<String>, stores as MutableState<List<NearbyStore>>,
    )
}

/**
 * Runs a pass of the location polling: [searching] while it runs; a fix or search that fails leaves its
 * message in [error], a pass that succeeds clears it. [status] is the line the pass writes as it goes.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal suspend fun SharedContent.trackLocation(
    repository: PocketRepository,
    searching: MutableState<*>,
    status: MutableState<*>,
    error: MutableState<*>,
    pass: suspend () -> Unit,
) {
    (searching as MutableState<Boolean>).value = true
    try {
        pass()
        (error as MutableState<String?>).value = null
    } catch (e: IllegalStateException) {
        (error as MutableState<String?>).value = e.message
    } catch (e: IllegalArgumentException) {
        (error as MutableState<String?>).value = e.message
    } finally {
        searching.value = false
    }
}

/**
 * LocationPermissionCard's Continue: with precise location allowed, the card closes and [onGranted] goes on to
 * background location; without it, [rationale] shows why it comes first.
 */
@Suppress("FunctionName")
fun RequestBackgroundLocation(
    context: Context,
    appState: AppState,
    rationale: MutableState<Boolean>,
    visible: MutableState<Boolean>,
    onGranted: (Context, AppState) -> Unit,
): () -> Unit = {
    if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
        rationale.value = false
        visible.value = false
        onGranted(context, appState)
    } else {
        rationale.value = true
    }
}

/** The card's Not now: StateResetAction 17 hides it. */
@Suppress("FunctionName")
fun StateUpdate(state: MutableState<Boolean>, kind: Int): () -> Unit {
    val action = StateResetAction(state, kind)
    return { action.invoke() }
}
