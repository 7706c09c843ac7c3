/*
 * Sends account settings changes and mirrors the results into Compose state. Consent updates
 * require a remote owner and then reset the offer rows, search text and judge key. Store signups
 * are merged into a JSON map that is kept in repository metadata.
 */
package app.offers

import androidx.compose.runtime.MutableState
import org.json.JSONObject

suspend fun AccountApiClient.updateConsent(
  enabled: Boolean,
  enabledState: MutableState<Boolean>,
  rowsState: MutableState<List<OfferRow>>,
  latestSearchState: MutableState<String>,
  judgeKey: MutableState<String>,
  rankingKeysState: MutableState<Set<String>>,
) {
  require(isRemoteOwner()) { "Connect an account before enabling partner offers" }
  // State is reset only after sendRequest returns, so a request that throws leaves every UI value
  // unchanged.
  sendRequest("/v1/consent", JSONObject().put("enabled", enabled).put("disclosureVersion", "2026-10-20"))
  enabledState.value = enabled
  rowsState.value = emptyList()
  latestSearchState.value = ""
  judgeKey.value = ""
  // Ranking keys are kept when consent is enabled and cleared only when it is turned off.
  if (!enabled) rankingKeysState.value = emptySet()
}

suspend fun AccountApiClient.updateStoreSignup(storeId: String, saved: Boolean, state: MutableState<Boolean>) {
  // Setting storeId overwrites any earlier entry for that store and leaves the other stores
  // unchanged.
  repository.saveMeta(
    MethodMetadata(getOwner(), "store-signups", loadJson("store-signups").put(storeId, saved).toString()),
  )
  state.value = saved
}
