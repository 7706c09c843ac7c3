/*
 * Renders the opt-in sponsored offers section: a switch toggles it, a store picker requests store
 * offers, and each loaded offer gets buttons for tracking a click, invalidating, or staging
 * history deletion. All state lives in MutableState holders passed in by the caller. Every
 * server-facing step is sent as an Action through onAction rather than performed here; only
 * opening an external link happens directly.
 */
package app.offers

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

@Composable
internal fun ColumnScope.SponsoredOffersCard(
    onAction: (Action) -> Unit,
    repository: AccountApiClient,
    context: Context,
    expanded: MutableState<Boolean>,
    offers: MutableState<List<JSONObject>>,
    statusMessage: MutableState<String>,
    pendingLink: MutableState<String>,
    requestedStore: MutableState<String>,
    selectedStore: MutableState<String>,
    pendingDeletion: MutableState<JSONObject?>,
    confirmDeletion: MutableState<Boolean>
) {
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionLabel("OPTIONAL · SPONSORED")
        Text("Partner offers,\non your terms.", fontSize = 23.sp)
        SupportingText("Only your independent choice in this section is used. Email, wallet offers, and trips never select advertisements.")
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Partner offers", Modifier.weight(1f))
            // Both turning on and off send the preference; turning off also clears loaded offers,
            // status, pending link and requested store, but keeps the selected store.
            Switch(expanded.value, {
                expanded.value = it
                if (!it) {
                    offers.value = emptyList()
                    statusMessage.value = ""
                    pendingLink.value = ""
                    requestedStore.value = ""
                }
                onAction(Action.RecordSponsoredPreference(SponsoredPreferenceRequest(enabled = it)))
            })
        }
        if (expanded.value) {
            // Stores are sorted by display name and rebuilt into an ordered map; the prepended
            // blank key is the placeholder, so an empty selection hides the store buttons below.
            MerchantLinks.merchantNames.entries.sortedBy { it.value }.associateBy({ it.key }, { it.value }).let { store ->
                OfferSheets.SwitchField("Independent store choice", selectedStore.value, mapOf("" to "Choose a store") + store) { selectedStore.value = it }
            }
            if (selectedStore.value.isNotEmpty()) {
                OutlinedButton(
                    onClick = {
                        requestedStore.value = selectedStore.value
                        onAction(Action.RequestStoreOffers(StoreOfferRequest(selectedStore.value)))
                    }
                ) { Text("Try a different store") }
                // Reports the chosen store as wrong by sending a disabled preference that carries
                // the store name; no local state changes.
                TextButton(
                    onClick = { onAction(Action.RecordSponsoredPreference(SponsoredPreferenceRequest(enabled = false, storeName = selectedStore.value))) }
                ) { Text("Store is incorrect") }
            }
            offers.value.forEach { offer ->
                Divider()
                // getString throws if title, terms, id or campaignId is absent, while a missing
                // expiresAt or href becomes an empty string via optString.
                Text(offer.getString("title"), fontWeight = FontWeight.SemiBold)
                SupportingText(offer.getString("terms"))
                SupportingText("Sponsored · expires " + offer.optString("expiresAt"))
                // A click is recorded first, then the href is only staged; the link is shown below
                // and opened by a separate button, and an empty href shows nothing.
                Button(
                    onClick = {
                        onAction(Action.RecordTrackedInteraction(TrackedInteractionRequest(eventType = "clicked", offerId = offer.getString("id"), campaignId = offer.getString("campaignId"))))
                        pendingLink.value = offer.optString("href")
                    }
                ) { Text("Open partner") }
                OutlinedButton(
                    onClick = { onAction(Action.RequestSponsoredInvalidation(SponsoredInvalidationRequest(offer.getString("id"), offer.getString("campaignId")))) }
                ) { Text("This no longer applies") }
                // Deletion is only staged here: the offer and a confirmation flag are set, and no
                // action is sent.
                OutlinedButton(
                    onClick = {
                        pendingDeletion.value = offer
                        confirmDeletion.value = true
                    }
                ) { Text("Delete sponsorship history") }
            }
            if (pendingLink.value.isNotEmpty()) {
                Text(pendingLink.value, style = MaterialTheme.typography.titleLarge)
                OutlinedButton(
                    onClick = { LinkSafety.openExternalLink(context, pendingLink.value) }
                ) { Text("Open link") }
            }
        }
        // The status line and the note stay visible even while the section is switched off.
        if (statusMessage.value.isNotEmpty()) SupportingText(statusMessage.value)
        SupportingText("Turning this off also removes your sponsorship history.")
    }
}
