package app.offers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import kotlin.math.roundToInt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import kotlinx.coroutines.launch
import androidx.compose.material3.ModalBottomSheet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.json.JSONObject
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope

/** The Nearby area's state: the location permission and fix, the stores found and what the user picked. */
class NearbyState(
    val context: Context,
    val repository: AccountApiClient,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val prefs: android.content.SharedPreferences,
    val granted: MutableState<Boolean>,
    val precise: MutableState<Boolean>,
    val deniedPermanently: MutableState<Boolean>,
    val following: MutableState<Boolean>,
    val requests: MutableIntState,
    val status: MutableState<String>,
) {
    val locationOn = mutableStateOf(true)
    val searching = mutableStateOf(false)
    val stores = mutableStateOf(emptyList<Branch>())
    val search = mutableStateOf<MapSearch?>(null)
    val title = mutableStateOf("Near you")
    val query = mutableStateOf("")
    val userLocation = mutableStateOf<MapPoint?>(null)
    val selected = mutableStateOf<NearbyStore?>(null)
    val mapLoaded = mutableStateOf(false)
    val searchRadius = mutableStateOf<MapArea?>(null)
    val showSearchArea = mutableStateOf(false)
    val emptyMessage = mutableStateOf<String?>(null)

    /** The background-location card: shown until background location is allowed or the user says Not now; why precise comes first. */
    val cardVisible = mutableStateOf(
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED,
    )
    val rationaleShown = mutableStateOf(false)
    val preferences = mutableStateOf(JSONObject())

    /** "My offers": only the stores where a saved coupon can be used. */
    val myOffers = mutableStateOf(true)

    // The Find stores sheet: its fields, its search's label, results, camera and error, and what it found.
    val sheetOpen = mutableStateOf(false)
    val storeText = mutableStateOf("")
    val placeText = mutableStateOf("")
    val resultLabel = mutableStateOf("")
    val results = mutableStateOf(emptyList<Place>())
    val sheetError = mutableStateOf("")
    val camera = mutableStateOf<CameraState?>(null)
    val keyword = mutableStateOf("")
    val sheetSearching = mutableStateOf(false)
}

/**
 * The Nearby area's Find stores sheet, while open; what a search finds replaces the stores listed, under
 * the place's name (or "Map area").
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun NearbySheets(state: NearbyState) {
    LaunchedEffect(state.results.value) {
        if (state.resultLabel.value.isEmpty()) return@LaunchedEffect
        state.title.value = state.resultLabel.value
        state.stores.value = state.results.value.mapNotNull { place ->
            val store = place.store ?: return@mapNotNull null
            Branch(
                "google:" + store.id, MerchantNames.displayNameFor(store.name, emptySet()) ?: store.name, store.name, store.address,
                store.lat, store.lng, place.distance.roundToInt(),
                "${(store.lat * 200).roundToInt()}:${(store.lng * 200).roundToInt()}", System.currentTimeMillis(),
            )
        }
    }
    if (!state.sheetOpen.value) return
    ModalBottomSheet(onDismissRequest = { state.sheetOpen.value = false }, dragHandle = null) {
        FindStoresSheet(
            state.scope, state.repository, state.storeText, state.placeText, state.keyword, state.following, state.resultLabel,
            state.sheetSearching, state.showSearchArea, state.results, state.camera, state.searchRadius, state.sheetOpen, state.sheetError,
        )(this)
        if (state.sheetError.value.isNotEmpty()) {
            Text(state.sheetError.value, Modifier.padding(horizontal = 22.dp).padding(bottom = 22.dp), color = MaterialTheme.colorScheme.error)
        }
    }
}

/**
 * The Nearby area's state, and its location updates: each time location is allowed, the user follows it
 * again ("Use my location") or the area opens with location allowed, a fix is taken and the stores around it
 * are searched (NearbyStoresLoader).
 */
@Composable
fun rememberNearbyState(repository: AccountApiClient): NearbyState {
    val context = LocalContext.current
    val prefs = remember(context) { context.getSharedPreferences("location-permission", Context.MODE_PRIVATE) }
    fun allowed(permission: String) = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    val granted = remember { mutableStateOf(allowed(Manifest.permission.ACCESS_COARSE_LOCATION)) }
    val precise = remember { mutableStateOf(allowed(Manifest.permission.ACCESS_FINE_LOCATION)) }
    val deniedPermanently = remember { mutableStateOf(prefs.getBoolean("denied-permanently", false)) }
    val following = remember { mutableStateOf(granted.value) }
    val requests = remember { v0.z0_2(0) }
    val status = remember { mutableStateOf("") }
    val check = remember { LocationPermissionCheck(context, prefs, granted, precise, deniedPermanently, following, status, requests) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { check(it) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val state = remember { NearbyState(context, repository, scope, listState, launcher, prefs, granted, precise, deniedPermanently, following, requests, status) }
    // When the area opens with location allowed and the user not asked yet, it follows the user at once
    // (AskOnceSuspendLambda, pref "asked", requestLocationAccess as Use my location).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = AskOnceSuspendLambda(prefs, granted, context, launcher, following, deniedPermanently, requests, null) as suspend CoroutineScope.() -> Unit)
    // While location is on and allowed and the user follows it, a fix and its stores every 30 seconds while the
    // screen is started (ReadyWatchJob, LocationPollJob); allowing location or "Use my location" starts again.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(granted.value, following.value, requests.intValue) {
        state.locationOn.value = LocationManagerCompat.isLocationEnabled(context.getSystemService(LocationManager::class.java)!!)
        readyWatchJob(
            lifecycle, state.locationOn, granted, following, repository, context, status, state.search, precise, state.title, state.query,
            state.stores, state.searching, state.emptyMessage,
        )(this)
    }
    // The map shows the user where the last fix put the search.
    LaunchedEffect(state.search.value) {
        val here = state.search.value?.area?.center ?: return@LaunchedEffect
        state.userLocation.value = MapPoint("me", "me", state.title.value, null, here.lat, here.lng, 0, "", 0L)
    }
    return state
}

/**
 * The Nearby area: the location button and the map, the stores found (nearest first) with the saved coupons
 * usable at each, under "My offers" only those that have some.
 */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST")
fun LazyListScope.nearbyArea(state: NearbyState, coupons: List<Coupon>, favoriteStores: MutableState<Set<String>>) {
    val favorites = favoriteStores.value
    // Allow asks for location; Continue turns arrival alerts on and opens the app's Android settings for
    // "Allow all the time" (DeferredAction4 2); Not now hides the card.
    if (state.cardVisible.value) item {
        val owner = LocalContext.current as ViewModelStoreOwner
        val model = remember(owner) { ViewModelProvider(owner)[ComposerViewModel::class.java] }
        val onGranted = remember { { context: Context, _: AppState ->
            state.scope.launch {
                state.preferences.value = state.repository.loadJson("preferences")
                DeferredAction4(context, state.repository, state.preferences, state.cardVisible) { _: Any?, save: Any? ->
                    @Suppress("UNCHECKED_CAST")
                    state.scope.launch { (save as suspend () -> Unit)() }
                }.invoke()
            }
            Unit
        } }
        Column(Modifier.padding(horizontal = 16.dp)) {
            LocationPermissionCard({ RequestPermissionsAction(state.launcher, 1).invoke() }, onGranted, model, state.context, state.rationaleShown, state.cardVisible)
        }
    }
    item {
        NearbyStoresItem(
            state.following, state.context, state.prefs, state.launcher, state.requests, 320f, state.locationOn, state.granted,
            state.deniedPermanently, state.searching, state.status, state.precise, ArrayList(state.stores.value), favorites,
            state.scope, state.listState, state.title as MutableState<String?>, state.repository, state.query, state.userLocation, state.selected,
            state.mapLoaded, state.searchRadius, state.showSearchArea, state.stores, state.emptyMessage,
        )(this)
    }
    // The search card (StoreActionsLambda 2): the typed place or search, opening Find stores.
    item { StoreActionsLambda(state.sheetOpen as MutableState<Any?>, state.storeText as MutableState<Any?>, 2)() }
    val usable = coupons.filter { it.isUsableForChannel("store") }.groupBy { MerchantLinks.canonicalMerchant(it.merchantId) }
    val shown = state.stores.value.filter { !state.myOffers.value || usable.containsKey(MerchantLinks.canonicalMerchant(it.merchantId)) }
    // "N stores nearby", with the typed place that reopens Find stores (OfferScreens.StoreNearbyPanel); then where
    // the stores are, or that they are being found.
    StoreNearbyPanel(ArrayList(shown), state.placeText, state.sheetOpen)
    item {
        Column(Modifier.padding(horizontal = 16.dp)) {
            // "Finding stores…" while searching, else where the stores are (StoreActionsLambda 3).
            StoreActionsLambda(state.searching as MutableState<Any?>, state.title as MutableState<Any?>, 3)()
            FilterChip(selected = state.myOffers.value, onClick = { state.myOffers.value = !state.myOffers.value }, label = { Text("My offers") })
        }
    }
    if (shown.isEmpty() && state.stores.value.isNotEmpty() || state.userLocation.value != null && state.stores.value.isEmpty() && !state.searching.value) {
        item { OffersScreenContent(state.myOffers, 12).invoke(null, currentComposer, 0) }
    }
    items(shown, key = { it.id }) { branch ->
        val offers = usable[MerchantLinks.canonicalMerchant(branch.merchantId)].orEmpty()
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).testTag("nearby-store")) {
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(branch.name ?: branch.merchantId, fontWeight = FontWeight.SemiBold)
                Text("${String.format(Locale.ROOT, "%.1f", branch.distance / 1000.0)} km \u00b7 ${branch.address.orEmpty()}", style = MaterialTheme.typography.bodySmall)
                if (offers.isNotEmpty()) Text("${offers.size} ${if (offers.size == 1) "offer" else "offers"}: ${offers.joinToString { it.title }}")
                val merchant = MerchantLinks.canonicalMerchant(branch.merchantId)
                // The store's actions (CheckoutContentLambda 1): Directions, Website and its e-mail signup, if any.
                val website = remember(branch.id) { mutableStateOf<Any?>(null) }
                val websiteError = remember(branch.id) { mutableStateOf<Any?>(null) }
                val loading = remember(branch.id) { mutableStateOf<Any?>(false) }
                val actions = CheckoutContentLambda(
                    runStoreAction, state.context, branch, website, websiteError, state.scope, loading, state.repository, emailSignupFor(merchant),
                )
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { (actions as @Composable FlowRowScope.() -> Unit)() }
                websiteError.value?.let { Text(it as String, color = MaterialTheme.colorScheme.error) }
                // The star: a favourite store's coupons show under the wallet's "Favorite stores".
                val favorite = remember(merchant, favorites) { mutableStateOf<Any?>(merchant in favorites) }
                TextButton(onClick = {
                    state.scope.launch {
                        runCatching { ToggleCoroutine(state.repository, merchant, favorite, 1)() }
                        favoriteStores.value = if (favorite.value as Boolean) favorites + merchant else favorites - merchant
                    }
                }) {
                    Icon(if (merchant in favorites) Icons.Filled.Star else Icons.Filled.StarBorder, null)
                    Text(if (merchant in favorites) " Favorite store" else " Add to favorites")
                }
            }
        }
    }
}
