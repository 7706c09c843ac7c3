/*
 * Adds one lazy-list row per offer or saved entry, and each click hands that row's own item to
 * onSelect.
 */
package app.offers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import core.Offer
import org.json.JSONObject

internal fun LazyListScope.offerItems(offers: List<Offer>, onSelect: (Offer) -> Unit) {
    items(offers) { offer ->
        CouponRow(offer, onClick = { onSelect(offer) })
    }
}

/**
 * Saved entries are raw JSON objects, each shown in a full-width card whose details receive
 * onSelect unchanged.
 */
internal fun LazyListScope.savedEntryItems(entries: List<JSONObject>, onSelect: (JSONObject) -> Unit) {
    items(entries) { entry ->
        AppearanceCard(modifier = Modifier.fillMaxWidth()) {
            SavedEntryDetails(entry, onSelect)
        }
    }
}
