/*
 * Draws one offer as a card row: a rounded tile filled by OfferSurfaceContent, a name and a
 * one-line subtitle that take the remaining width, and a trailing arrow. The subtitle depends on
 * the reviewed id set and on the miles toggle read from the shared MutableState, so a change to
 * either one recomposes the row.
 */
package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.OfferCardContent(
    offer: Branch,
    reviewedIds: Set<String>,
    showMiles: MutableState<Boolean>,
) {
    // Reading through the delegate subscribes this composable to showMiles, so flipping the toggle
    // elsewhere redraws the subtitle.
    val miles by showMiles
    Row(
        Modifier.fillMaxWidth().padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Surface(shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.secondaryContainer) {
            OfferSurfaceContent(reviewedIds, offer)
        }
        // Weight 1f gives the text column all the width left after the tile and the arrow, which
        // lets the single-line ellipsis take effect.
        Column(Modifier.weight(1f)) {
            Text(offer.name.orEmpty(), fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text(
                when {
                    // The branches are checked in order, so a reviewed offer shows the review text
                    // even with miles on. Otherwise, with miles on, 3218.688 meters reads "2.0 mi
                    // away". With miles off, a null or blank address falls back to "Saved
                    // location".
                    offer.id in reviewedIds -> "Offer ready to review"
                    // distance is kept in meters
                    miles -> "${"%.1f".format(offer.distance / 1609.344)} mi away"
                    else -> offer.address.orEmpty().ifBlank { "Saved location" }
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "View ${offer.name}", Modifier.size(18.dp))
    }
}
