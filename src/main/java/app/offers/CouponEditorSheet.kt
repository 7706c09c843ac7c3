/*
 * Renders the coupon form inside a column, reading each field from the CouponDraft through optText
 * with a default and writing every edit back through draft.update(value, key), so the draft is the
 * state all fields share. Store choice is split between the draft and customMerchant: picking
 * "custom" sets the flag and clears merchantId, after which a free text field edits that same key.
 * Saving runs validateCoupon first, keeps its message in error, and calls onSave only when the
 * message is empty. The draft controls appear only when editingExisting is false, and isSaving
 * disables the draft, discard, save and cancel buttons.
 */
package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.time.ZoneId

/** Fixed-field coupon form; the draft buttons and the encrypted-draft disclaimer show only for a new draft. */
@Composable
internal fun ColumnScope.CouponEditorSheet(
    draft: CouponDraft,
    isSaving: Boolean,
    hasBarcode: Boolean,
    onSave: (CouponDraft) -> Unit,
    onDismiss: () -> Unit,
    onSaveDraft: () -> Unit,
    onDiscardDraft: () -> Unit,
    editingExisting: Boolean,
    customMerchant: MutableState<Boolean>,
    error: MutableState<String>,
) {
    // Draft save and discard act on a new coupon only, so an existing coupon being edited gets
    // neither button.
    if (!editingExisting) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedButton(onSaveDraft, enabled = !isSaving) { Text("Save draft") }
            OutlinedButton(onDiscardDraft, enabled = !isSaving) { Text("Discard") }
        }
    }
    when {
        // The notice shows only when the draft came with a barcode read on the device, to prompt a
        // manual check of every field.
        hasBarcode ->
            SectionBody(
                "Text and barcode read on this device. Check every field against the original image.",
            )
    }
    // merchantId holds either a listed store key or the text typed for a custom store.
    val selectedMerchant = draft.optText("merchantId", "")
    // While customMerchant is set the switch stays on "custom" whatever merchantId holds. For
    // example, typing "abc" under "Another store" still selects "custom" rather than looking up
    // "abc".
    val merchantSelection =
        when {
            customMerchant.value -> "custom"
            else -> selectedMerchant.ifEmpty { "" }
        }
    // In a map sum, later keys replace earlier ones, so "custom" always reads "Another store" and
    // the empty placeholder key comes first.
    OfferSheets.SwitchField(
        label = "Store",
        selected = merchantSelection,
        options = mapOf("" to "Choose a store") + MerchantLinks.merchantNames + mapOf("custom" to "Another store"),
        onSelected = { selection ->
            customMerchant.value = selection == "custom"
            draft.update(if (selection == "custom") "" else selection, "merchantId")
        },
    )
    // This field writes the same merchantId key the store switch clears, so a custom identifier
    // starts from an empty field.
    if (customMerchant.value) {
        OutlinedTextField(
            value = draft.optText("merchantId", ""),
            onValueChange = { draft.update(it, "merchantId") },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Public merchant identifier") },
            singleLine = true,
        )
    }
    OutlinedTextField(
        value = draft.optText("title", ""),
        onValueChange = { draft.update(it, "title") },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Coupon title") },
    )
    // A draft with no kind shows as "percent", the first option.
    OfferSheets.SwitchField(
        label = "Type",
        selected = draft.optText("kind", "percent"),
        options =
            linkedMapOf(
                "percent" to "Percent off",
                "amount" to "Amount off",
                "reward" to "Reward",
                "shipping" to "Free shipping",
                "bogo" to "Buy one, get one",
                "gift_card" to "Gift card",
                "sale" to "Other coupon",
            ),
        onSelected = { draft.update(it, "kind") },
    )
    // The number keyboard only shapes input; the value is stored as text, and any check on it
    // happens in validateCoupon.
    OutlinedTextField(
        value = draft.optText("value", ""),
        onValueChange = { draft.update(it, "value") },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Displayed saving") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
    OutlinedTextField(
        value = draft.optText("code", ""),
        onValueChange = { draft.update(it, "code") },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Offer code") },
        supportingText = { Text("As displayed") },
    )
    // The date is stored exactly as typed; the YYYY-MM-DD hint is not enforced here.
    OutlinedTextField(
        value = draft.optText("expirationDate", ""),
        onValueChange = { draft.update(it, "expirationDate") },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Last valid day") },
        supportingText = { Text("YYYY-MM-DD") },
    )
    // The device's zone id is passed as optText's default, so a draft without a zone shows the
    // local one.
    OutlinedTextField(
        value = draft.optText("timezone", ZoneId.systemDefault().id),
        onValueChange = { draft.update(it, "timezone") },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Time zone") },
        supportingText = { Text("Expiry is checked in this zone") },
    )
    // The default is "both", even though "unknown" is listed first.
    OfferSheets.SwitchField(
        label = "Where it works",
        selected = draft.optText("channel", "both"),
        options =
            linkedMapOf(
                "unknown" to "Check original eligibility",
                "both" to "Online & in store",
                "store" to "In store only",
                "online" to "Online only",
                "app" to "Merchant app only",
            ),
        onSelected = { draft.update(it, "channel") },
    )
    OutlinedTextField(
        value = draft.optText("minSpend", ""),
        onValueChange = { draft.update(it, "minSpend") },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Minimum spend") },
    )
    OutlinedTextField(
        value = draft.optText("maxDiscount", ""),
        onValueChange = { draft.update(it, "maxDiscount") },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Maximum saving") },
    )
    // Each pair maps a boolean draft key to its switch label, giving one row per flag.
    listOf(
        "membershipRequired" to "Membership required",
        "accountSpecific" to "Only for my account",
        "singleUse" to "Single use",
        "dynamic" to "Live code in the merchant app",
    ).forEach { (key, label) ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // JSONObject.optBoolean gives false for a missing key, so an absent flag shows as off.
            // Toggling stores the new Boolean under the same key.
            Switch(draft.json.optBoolean(key), { draft.update(it, key) })
            Text(label, Modifier.weight(1f))
        }
    }
    OfferSheets.SwitchField(
        label = "Can combine with other offers",
        selected = draft.optText("stacking", "unknown"),
        options =
            linkedMapOf(
                "unknown" to "Not stated",
                "allowed" to "Allowed by the terms",
                "prohibited" to "Cannot combine",
            ),
        onSelected = { draft.update(it, "stacking") },
    )
    OutlinedTextField(
        value = draft.optText("terms", ""),
        onValueChange = { draft.update(it, "terms") },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Original terms") },
        minLines = 3,
    )
    // The message from the last save attempt stays on screen through later edits until the button
    // is pressed again.
    if (error.value.isNotEmpty()) Text(error.value, color = MaterialTheme.colorScheme.error)
    // Validation runs on every tap, and its result replaces the old message. An empty result
    // clears the error and hands the draft to onSave.
    Button(
        enabled = !isSaving,
        onClick = {
            error.value = validateCoupon(draft)
            if (error.value.isEmpty()) onSave(draft)
        },
        modifier = Modifier.fillMaxWidth(),
    ) {
        // While saving, a spinner replaces the label, and the disabled state blocks repeat taps.
        if (isSaving) {
            CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                Icon(Icons.Outlined.VerifiedUser, "")
                // The leading space keeps the label apart from the icon.
                Text(
                    if (editingExisting) " Encrypt changes" else " Encrypt and save",
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
    // The encryption note and the cancel action apply only to an unsaved new draft.
    if (!editingExisting) {
        SectionBody("Your draft is encrypted on this device and kept until saved or discarded.")
        TextButton(onDismiss, enabled = !isSaving) { Text("Cancel editing") }
    }
}
