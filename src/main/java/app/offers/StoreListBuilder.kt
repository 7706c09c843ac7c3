package app.offers

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.feed.SwitchFunction

class StoreListBuilder(
    val stores: ArrayList<Branch>,
    val query: MutableState<Any?>,
    val selectedStore: MutableState<Any?>,
    val favorites: MutableState<Any?>,
    val expanded: MutableState<Any?>,
    val loading: MutableState<Any?>,
    val nearbyEnabled: MutableState<Any?>,
    val context: Context,
    val preferences: SharedPreferences,
    val scaffoldState: d.m_2,
    val lazyListState: v0.z0_2,
    val threshold: Float,
    val sponsoredEnabled: MutableState<Any?>,
    val pinned: MutableState<Any?>,
    val sortOrder: MutableState<Any?>,
    val filter: MutableState<Any?>,
    val visible: MutableState<Any?>,
    val nearbyStores: MutableState<Any?>,
    val savedStoreIds: Set<String>,
    val scope: he.e0_2,
    val listConfig: f0.x_2,
    val storeRepository: AccountDeleter,
    val sponsoredToggle: MutableState<Any?>,
    val count: MutableState<Any?>,
    val selection: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val resultsState: MutableState<Any?>,
    val placeholders: List<String>,
    val onStoreClick: Function1<Branch, Unit>,
    val onFavoriteClick: Function1<Branch, Unit>,
    val mapVisible: MutableState<Any?>,
    val onDismiss: Function0<Unit>,
) : Function1<LazyListScope, Unit> {
    /**
     * Items appear in call order: header, nearby controls, optional selected store, status line,
     * optional empty message, one row per store, then the optional panel.
     */
    override fun invoke(lazyListScope: LazyListScope): Unit {
        lazyListScope.ToggleOfferRow(query as MutableState<Boolean>, selectedStore as State<String>, favorites as MutableState<Boolean>)
        lazyListScope.item { StoreActionsLambda(expanded, loading, 2)() }
        lazyListScope.item(
            content = NearbyStoresItem(
                nearbyEnabled,
                context,
                preferences,
                scaffoldState,
                lazyListState,
                threshold,
                sponsoredEnabled,
                pinned,
                sortOrder,
                filter,
                visible,
                nearbyStores,
                stores,
                savedStoreIds,
                scope,
                listConfig,
                selectedStore,
                storeRepository,
                loading,
                sponsoredToggle,
                count,
                selection,
                errorState,
                loadingState,
                resultsState,
                expanded,
            ),
        )

        // count holds the selected MapPoint, not a number; null means nothing is selected and the
        // item is skipped.
        val selectedStoreValue = count.value as MapPoint?
        if (selectedStoreValue != null) {
            // A fixed key keeps this item's identity stable as it appears and disappears, so the
            // rows below are not treated as new.
            lazyListScope.item(
                key = "selected-store",
                content = AssistantContent(
                    selectedStoreValue,
                    storeRepository,
                    placeholders,
                    onStoreClick,
                    onFavoriteClick,
                    mapVisible,
                    count,
                ),
            )
        }

        lazyListScope.item { ShopItemContent(0, onDismiss).invoke(this) }
        lazyListScope.StoreNearbyPanel(stores, loading as MutableState<String>, expanded as MutableState<Boolean>)
        lazyListScope.item { StoreActionsLambda(filter, visible, 3)() }

        // The empty message shows only when there are no stores and the filter toggle is off;
        // while it is on, the "Finding stores…" line above covers the empty state.
        if (stores.isEmpty()) {
            if (!readToggle(filter)) {
                lazyListScope.item(content = ButtonContent(query, 12))
            }
        }

        // One row per entry in stores; key and contentType read the same list by index.
        lazyListScope.items(
            count = stores.size,
            key = LazyItemDefinition(5, SwitchFunction(15), stores),
            contentType = ContentTypeSelector(5, stores),
            itemContent = (SheetItemContent(
                stores,
                scope,
                listConfig,
                count,
                mapVisible,
                savedStoreIds,
                nearbyEnabled,
            ) as @Composable LazyItemScope.(Int) -> Unit),
        )

        // resultsState must hold a List<Branch>; the panel is added only when that list is
        // non-empty.
        if ((resultsState.value as List<Branch>).isNotEmpty()) {
            lazyListScope.item(content = PanelContent(storeRepository, 6))
        }

        return Unit
    }
}
