/*
 * Builds the content of a lazy list for nearby stores and offers by adding items in a fixed order.
 * The order is: toggle row, search card, nearby-stores item, optional selected store, shop item,
 * panel, status line, optional empty message, one row per store, and an optional final panel. The
 * same MutableState objects are handed to several items. For example, loading and expanded reach
 * the search card, the nearby-stores item and StoreNearbyPanel, so all three read one shared
 * value. Conditional items depend on the state values read when invoke runs.
 */
package app.offers

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.feed.SwitchFunction
import kotlinx.coroutines.CoroutineScope

class StoreListBuilder(
    val stores: ArrayList<Branch>,
    val query: MutableState<Any?>,
    val selectedStore: MutableState<Any?>,
    val favorites: MutableState<Any?>,
    val expanded: MutableState<Any?>,
    val loading: MutableState<Any?>,
    val followingLocation: MutableState<Any?>,
    val context: Context,
    val preferences: SharedPreferences,
    val permissionLauncher: ManagedActivityResultLauncher<*, *>,
    val locationRequest: v0.z0_2,
    val mapSize: Float,
    val locationEnabled: MutableState<Any?>,
    val locationGranted: MutableState<Any?>,
    val deniedPermanently: MutableState<Any?>,
    val isSearching: MutableState<Any?>,
    val statusMessage: MutableState<Any?>,
    val preciseLocation: MutableState<Any?>,
    val savedStoreIds: Set<String>,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val repository: AccountDeleter,
    val userLocation: MutableState<Any?>,
    val selectedPoint: MutableState<Any?>,
    val mapLoaded: MutableState<Any?>,
    val searchRadius: MutableState<Any?>,
    val showSearchArea: MutableState<Any?>,
    val storeResult: MutableState<Any?>,
    val placeholders: List<String>,
    val onStoreClick: Function1<Branch, Unit>,
    val onFavoriteClick: Function1<Branch, Unit>,
    val mapVisible: MutableState<Any?>,
    val onDismiss: Function0<Unit>,
) : Function1<LazyListScope, Unit> {
    /**
     * Screen order follows the order of these calls, so moving a call moves its item in the list.
     */
    override fun invoke(lazyListScope: LazyListScope): Unit {
        // The generic casts are unchecked, so a state holding the wrong type fails only where its
        // value is later read, not here.
        lazyListScope.ToggleOfferRow(query as MutableState<Boolean>, selectedStore as State<String>, favorites as MutableState<Boolean>)
        // Case 2: a card tagged nearby-search whose click goes through expanded and whose content
        // reads loading.
        lazyListScope.item { StoreActionsLambda(expanded, loading, 2)() }
        // The nearby-stores item receives the location and search states together with the same
        // stores list and the loading and expanded states that later items also use.
        lazyListScope.item(
            content = NearbyStoresItem(
                followingLocation,
                context,
                preferences,
                permissionLauncher,
                locationRequest,
                mapSize,
                locationEnabled,
                locationGranted,
                deniedPermanently,
                isSearching,
                statusMessage,
                preciseLocation,
                stores,
                savedStoreIds,
                scope,
                listState,
                selectedStore,
                repository,
                loading,
                userLocation,
                selectedPoint,
                mapLoaded,
                searchRadius,
                showSearchArea,
                storeResult,
                expanded,
            ),
        )

        // selectedPoint holds the selected MapPoint; null means nothing is selected and the
        // item is skipped.
        val selectedStoreValue = selectedPoint.value as MapPoint?
        if (selectedStoreValue != null) {
            // The fixed key keeps one identity for this item in the list while any point is
            // selected, even when the selected point changes.
            lazyListScope.item(
                key = "selected-store",
                content = AssistantContent(
                    selectedStoreValue,
                    repository,
                    placeholders,
                    onStoreClick,
                    onFavoriteClick,
                    mapVisible,
                    selectedPoint,
                ),
            )
        }

        lazyListScope.item { ShopItemContent(0, onDismiss).invoke(this) }
        // The same loading and expanded objects passed untyped to the search card are used here as
        // String and Boolean states.
        lazyListScope.StoreNearbyPanel(stores, loading as MutableState<String>, expanded as MutableState<Boolean>)
        // Case 3: shows "Finding stores…" while isSearching is on, otherwise the text in
        // statusMessage.
        lazyListScope.item { StoreActionsLambda(isSearching, statusMessage, 3)() }

        // The empty message shows only when there are no stores and the isSearching toggle is off;
        // while it is on, the "Finding stores…" line above covers the empty state.
        if (stores.isEmpty()) {
            if (!readToggle(isSearching)) {
                // Case 12 of ButtonContent, reading query, fills the empty list.
                lazyListScope.item(content = ButtonContent(query, 12))
            }
        }

        // The count is read once from stores.size. The key and contentType helpers get the same
        // list and receive each item's index, so stores must not change size between these calls.
        lazyListScope.items(
            count = stores.size,
            key = LazyItemDefinition(5, SwitchFunction(15), stores),
            contentType = ContentTypeSelector(5, stores),
            itemContent = (SheetItemContent(
                stores,
                scope,
                listState,
                selectedPoint,
                mapVisible,
                savedStoreIds,
                followingLocation,
            ) as @Composable LazyItemScope.(Int) -> Unit),
        )

        // storeResult must hold a List<Branch>; the panel is added only when that list is
        // non-empty.
        if ((storeResult.value as List<Branch>).isNotEmpty()) {
            // Case 6 of PanelContent, built only from repository.
            lazyListScope.item(content = PanelContent(repository, 6))
        }

        return Unit
    }
}
