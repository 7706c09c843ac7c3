/*
 * Adds one item to a lazy list: a titled prompt whose body lays out a Gmail button that calls
 * gmailAction and an outlined add-offer button that calls addOfferAction.
 */
package app.offers

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Email

@OptIn(ExperimentalLayoutApi::class)
fun LazyListScope.OfferPrompt(
    gmailAction: () -> Unit,
    addOfferAction: () -> Unit
) {
    item {
        StartupScreen(
            "Bring your offers together",
            "Connect Gmail to find offers in your emails, or save a coupon yourself."
        ) {
            // FlowRow moves the second button onto a new line when both do not fit the width. It
            // is the experimental layout API that the OptIn on this function allows.
            FlowRow {
                AppearanceButton("Connect Gmail", gmailAction, icon = Icons.Filled.Email)
                AppearanceOutlinedButton("Add offer", addOfferAction, icon = Icons.Filled.Add)
            }
        }
    }
}
