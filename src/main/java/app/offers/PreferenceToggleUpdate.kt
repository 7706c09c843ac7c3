package app.offers

import androidx.compose.runtime.MutableState
import org.json.JSONObject

// Toggles the merchant in the selected set and saves the choice.
internal class PreferenceToggleUpdate(
    private val api: AccountApiClient,
    private val selectedIds: MutableState<Set<String>>,
    private val merchantId: MutableState<String>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The merchant is read once, so the local set changes for the merchant that was sent even
        // when another is chosen while the request runs.
        val merchant = merchantId.value
        // selected is the new state: true when the merchant was not yet selected.
        val selected = !selectedIds.value.contains(merchant)

        val payload = JSONObject()
            .put("merchantId", merchant)
            .put("selected", selected)

        api.sendRequest("/v1/preferences", payload)

        // The local set changes only after sendRequest returns, so if it throws the selection
        // stays as it was.
        selectedIds.value = if (selected) {
            selectedIds.value + merchant
        } else {
            selectedIds.value - merchant
        }
    }
}
