/*
 * Fills a lazy list with the results screen one section at a time, so the order of the item and
 * items calls is the order on screen. The heading, header and final action rows always appear. The
 * panel, the empty prompt or result preview, the favorites heading and the clear row each depend
 * on the counts and flags passed in. The click and action callbacks are only passed through to the
 * row contents.
 */
package app.offers

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.feed.SwitchFunction
import contenttypes.ContentTypeLambda
import listkeys.LazyItemDefinition
import offers.OfferItemContent
import org.json.JSONObject

class ResultsListContent(val count: Int, val results: ArrayList<JSONObject>, val filtered: List<JSONObject>, val devices: List<JSONObject>, val favorites: ArrayList<JSONObject>, val hasBarcode: Boolean, val onItemClick: (JSONObject) -> Unit, val header: () -> Unit, val onEmptyAction: () -> Unit, val onRetry: () -> Unit, val onFavoriteClick: (JSONObject) -> Unit, val onDeleteClick: (JSONObject) -> Unit, val onClear: () -> Unit):
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(null, null, WalletScreens.todayHeading)
        scope.item(
            null,
            null,
            composableLambdaInstance(
                712520512,
                true,
                OfferScreens(8, results, onItemClick, filtered)
            )
        )
        scope.item(null, null, composableLambdaInstance(835424449, true, ShopItemContent(3, header)))
        // The panel row appears only for a positive count; zero or a negative count leaves it out.
        if (count > 0) {
            scope.item(
                null,
                null,
                composableLambdaInstance(
                    272728932,
                    true,
                    PanelContent(onItemClick, count)
                )
            )
        }
        // An empty results list shows the prompt wired to onEmptyAction and onRetry in place of
        // the filtered list and preview rows.
        if (results.isEmpty()) {
            scope.item(
                null,
                null,
                composableLambdaInstance(
                    -879842725,
                    true,
                    OfferPromptComposable(onEmptyAction, onRetry, 1)
                )
            )
        } else {
            scope.item(
                null,
                null,
                composableLambdaInstance(
                    1634207460,
                    true,
                    StoreListItemContent(filtered, onItemClick, 1)
                )
            )
            // Without a filter, the sorted results are shown instead
            val shown = (if (filtered.isEmpty()) results.sortedWith(ItemComparator(9)) else filtered).take(4)
            // At most four rows are shown: with 10 results and no filter, the first four after
            // sorting by ItemComparator(9); with 2 filtered entries, just those 2.
            scope.items(
                shown.size,
                LazyItemDefinition(8, SwitchFunction(18), shown),
                ListContentType(3, shown),
                composableLambdaInstance(
                    -632812321,
                    true,
                    PageListLambda(shown, onFavoriteClick, 1)
                )
            )
        }
        // Devices that are connected with nothing processing or quarantined are left out
        val flagged = devices.filterNot { device -> device.optString("status") == "connected" && device.optInt(
            "processing"
        ) <= 0 && device.optInt("quarantined") <= 0 }
        // Missing fields read as empty or 0, so a device without a status stays listed, and a
        // connected device with processing 1 is listed while one with both counts at 0 is not.
        scope.items(
            flagged.size,
            null,
            ContentTypeLambda(7, flagged),
            composableLambdaInstance(
                -632812321,
                true,
                OfferItemContent(2, flagged, onEmptyAction)
            )
        )
        // The heading needs at least one favorite; for an empty list the items call below adds no
        // rows.
        if (favorites.isNotEmpty()) {
            scope.item(null, null, WalletScreens.favoritesHeading)
        }
        scope.items(
            favorites.size,
            LazyItemDefinition(7, SwitchFunction(19), favorites),
            ContentTypeLambda(6, favorites),
            composableLambdaInstance(
                -632812321,
                true,
                ItemListContent(favorites, onDeleteClick, 1)
            )
        )
        // The clear row needs at least one result and no barcode.
        if (results.isNotEmpty() && !hasBarcode) {
            scope.item(
                null,
                null,
                composableLambdaInstance(
                    -634034851,
                    true,
                    ShopItemContent(1, onClear)
                )
            )
        }
        // Always added last, reusing onEmptyAction.
        scope.item(
            null,
            null,
            composableLambdaInstance(958328386, true, ShopItemContent(2, onEmptyAction))
        )
    }
}
