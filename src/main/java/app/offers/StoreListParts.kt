package app.offers

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A labelled dropdown showing [value]; [options] is a map of key to name, or a list of keys; a pick goes to [onChange]. */
@Suppress("UNCHECKED_CAST", "FunctionName")
@Composable
internal fun SettingsDropdown(label: String, value: String, options: Any?, onChange: (Any?) -> Any?) = OptionDropdown(
    label,
    options as? Map<String, String> ?: (options as? Iterable<*> ?: emptyList<Any?>()).associate { "$it" to "$it" },
    value,
) { onChange(it) }

/** The Boolean a toggle's state holds. */
internal fun readToggle(state: MutableState<*>): Boolean = state.value as Boolean

/**
 * Taps and edits that act on one state, picked by [kind]: 4 opens what the state shows (Find stores' sheet); 9 takes
 * a field's new text.
 */
@Suppress("UNCHECKED_CAST")
class SelectOfferCallback(private val state: MutableState<*>, private val kind: Int) : () -> Unit, (Any?) -> Unit {
    override fun invoke() {
        (state as MutableState<Any?>).value = true
    }

    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value as String
    }
}

/** OffersScreenContent's blocks under the name the store list gives them (12 the empty message), as an item. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ButtonContent(state: MutableState<*>, variant: Int) = OffersScreenContent(state, variant) as @Composable LazyItemScope.() -> Unit

/** A store row's tap, picked by [kind]: 1 selects [store] and scrolls the list up to its card. */
class PointActionLambda(
    private val store: MapPoint,
    private val scope: CoroutineScope,
    private val selected: MutableState<Any?>,
    private val mapVisible: MutableState<Any?>,
    private val listState: LazyListState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        selected.value = store
        scope.launch { listState.animateScrollToItem(0) }
    }
}

/** A store row's content: its name, distance and address, and a star for a saved store. */
class KeyedLambda(private val store: MapPoint, private val savedIds: Set<*>, private val dismissed: MutableState<Any?>) :
    (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(store.name ?: store.merchantId, fontWeight = FontWeight.SemiBold)
                    Text(
                        "${String.format(Locale.ROOT, "%.1f", store.distance / 1000.0)} km \u00b7 ${store.address.orEmpty()}",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                if (store.id in savedIds) Icon(Icons.Filled.Star, null)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** NearbyStoresItem as the store list builds it, its states as the list holds them. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun NearbyStoresItem(
    followingLocation: MutableState<Any?>, context: Context, prefs: SharedPreferences, permissionLauncher: ManagedActivityResultLauncher<*, *>,
    locationRequest: MutableIntState, mapSize: Float, locationEnabled: MutableState<Any?>, locationGranted: MutableState<Any?>,
    deniedPermanently: MutableState<Any?>, isSearching: MutableState<Any?>, statusMessage: MutableState<Any?>,
    preciseLocation: MutableState<Any?>, stores: ArrayList<Branch>, favoriteIds: Set<String>, coroutineScope: CoroutineScope,
    lazyListState: LazyListState, title: MutableState<Any?>, repository: AccountApiClient, searchText: MutableState<Any?>,
    userLocation: MutableState<Any?>, selectedStore: MutableState<Any?>, mapLoaded: MutableState<Any?>,
    searchRadius: MutableState<Any?>, showSearchArea: MutableState<Any?>, storeResult: MutableState<Any?>,
    emptyMessage: MutableState<Any?>,
): @Composable LazyItemScope.() -> Unit = {
    NearbyStoresItem(
        followingLocation as MutableState<Boolean>, context, prefs, permissionLauncher, locationRequest, mapSize,
        locationEnabled as MutableState<Boolean>, locationGranted as MutableState<Boolean>, deniedPermanently as MutableState<Boolean>,
        isSearching as MutableState<Boolean>, statusMessage as MutableState<String>, preciseLocation as MutableState<Boolean>,
        stores, favoriteIds, coroutineScope, lazyListState, title as MutableState<String?>, repository,
        searchText as MutableState<String>, userLocation as MutableState<MapPoint?>, selectedStore as MutableState<NearbyStore?>,
        mapLoaded as MutableState<Boolean>, searchRadius as MutableState<MapArea?>, showSearchArea as MutableState<Boolean>,
        storeResult as MutableState<List<Branch>>, emptyMessage as MutableState<String?>,
    )(this)
}

/**
 * The selected store's item of the store list: WalletScreens.showStorePreview of it; a coupon or the favourite button
 * hands the store on, Directions shows the map, Close clears [selection].
 */
@Suppress("FunctionName")
fun AssistantContent(
    store: MapPoint,
    repository: AccountApiClient,
    coupons: List<*>,
    onStoreClick: (Branch) -> Unit,
    onFavoriteClick: (Branch) -> Unit,
    mapVisible: MutableState<Any?>,
    selection: MutableState<Any?>,
): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.showStorePreview(
        store, repository, coupons, { onStoreClick(store) }, { onFavoriteClick(store) }, { mapVisible.value = true }, { selection.value = null },
    )
}

/** The store list's closing panel (kind 6): where the stores' places come from. */
@Suppress("FunctionName")
fun PanelContent(repository: AccountApiClient, kind: Int): @Composable LazyItemScope.() -> Unit = {
    Text("Store results from Google Places", Modifier.padding(16.dp), style = MaterialTheme.typography.bodySmall)
}

/** AppearanceCard under the facade name ShopItemContent calls. */
object TextButtonKt {
    @Composable
    fun AppearanceCard(modifier: Modifier, selected: Boolean = false, onClick: (() -> Unit)? = null, content: @Composable () -> Unit) =
        app.offers.AppearanceCard(modifier, selected, onClick, content)
}
