/*
 * Runs the wallet's suspend actions against a service, repository or API client, then writes the
 * outcome into Compose MutableState holders or meta entries. Most functions only change state
 * after the awaited call returns, so a thrown error leaves the UI state as it was. Device-wide
 * Gmail data is kept under the "local-device" owner. Trip data is kept under client.owner.
 * deleteTrip queues the remote delete before it rewrites the cached trip list.
 */
package app.offers

import android.content.Context
import app.renvavan.PendingMutation
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import androidx.compose.runtime.MutableState
import app.ui.compose.ComposeHost

/**
 * Both flags are cleared only after disconnect returns; if it throws, they keep their values.
 */
internal suspend fun disconnectChatGpt(service: ObserveYouTubeService, connected: MutableState<Boolean>, hasLoggedInSession: MutableState<Boolean>) {
  service.disconnect()
  connected.value = false
  hasLoggedInSession.value = false
}

internal suspend fun runChatGptInScope(service: ObserveYouTubeService, useAppStore: MutableState<Boolean>, context: Context) {
  // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and Android rejects
  // such starts without it.
  service.connect(useAppStore.value, false, openAuthorization = { url ->
    android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)).let {
      context.startActivity(it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }
  })
}

internal suspend fun scanEmailsFor(repository: AccountRepository, email: String, status: MutableState<String>) {
  try {
    repository.scanEmails(email)
    status.value = "Scan finished for $email. Check Wallet for imported offers."
  } catch (err: Exception) {
    // Cancellation is rethrown so the coroutine still stops instead of showing a status message.
    if (err is kotlinx.coroutines.CancellationException) throw err
    status.value = WalletScreens.connectErrorMessage(err)
  }
}

internal suspend fun syncGmailAccounts(repository: AccountRepository, email: String, blocked: MutableList<String>) {
  val db = repository.apiClient
  db.repository.readMeta("local-device", "gmail-device")?.let {
    val account = JSONObject(it)
    if (account.optString("email").equals(email, ignoreCase = true)) db.repository.deleteMeta("local-device", "gmail-device")
  }
  db.repository.deleteMeta("local-device", AccountRepository.accountMetaKey(email))
  db.repository.saveMeta(
    MetaEntry(
      "local-device",
      "gmail-device-accounts",
      JSONArray(blocked).toString(),
    ),
  )
}

internal suspend fun blockAmazonSender(repository: AccountRepository, key: String, body: JSONObject) {
  val db = repository.apiClient
  db.repository.saveMeta(MetaEntry("local-device", key, "blocked:amazon"))
  // The message counts as both scanned and skipped; missing counts read as 0, so {} becomes
  // scanned 1, skipped 1.
  body.put("scanned", body.optInt("scanned") + 1).put("skipped", body.optInt("skipped") + 1)
  repository.recordScan(body)
}

internal suspend fun sendSupportReport(client: AccountApiClient, reason: MutableState<String>, coupon: Coupon) {
  if (!client.isRemoteOwner()) throw IllegalArgumentException("Connect an account to send a support report")
  client.sendRequest("/v1/reports", JSONObject().put("kind", "coupon").put("resourceId", coupon.id).put("reason", reason.value))
  // The reason is cleared only after the request returns, so a failed send keeps the typed text.
  reason.value = ""
}

internal suspend fun deleteAccountFrom(client: AccountApiClient, confirmation: MutableState<String>, onDeleted: () -> Unit) {
  client.deleteAccount(confirmation.value)
  // onDeleted runs only when deleteAccount does not throw.
  onDeleted()
}

internal suspend fun addTripToPlanner(client: AccountApiClient, status: MutableState<String>, place: MapPoint) {
  client.createTrip(place.merchantId, "Trip to ${place.name}", place.id)
  status.value = "Added to your planned trips."
}

internal suspend fun deleteTrip(client: AccountApiClient, tripId: String) {
  val repo = client.repository
  // A locally created trip may map to a different store id; without that mapping, tripId itself is
  // used.
  val storeId = repo.readMeta(client.owner, "created-trip:$tripId") ?: tripId
  if (client.isRemoteOwner()) repo.applyMutation(PendingMutation(UUID.randomUUID().toString(), client.owner, "/v1/trips/$storeId", "DELETE", "{}"))
  if (client.isRemoteOwner()) client.schedulePush()
  val currentState = client.loadJson("trips")
  // Trips matching either id are dropped; a missing "trips" array yields an empty list, saved back
  // as {"trips":[]}.
  val trips = currentState.optJSONArray("trips")?.toJsonObjects()?.filterNot { trip ->
    trip.optString("id") in listOf(tripId, storeId)
  }.orEmpty()
  repo.saveMeta(MetaEntry(client.owner, "trips", JSONObject().put("trips", JSONArray(trips)).toString()))
}

internal suspend fun composeAndRun(host: ComposeHost, layoutId: Any, content: suspend ComposeHost.(Any?) -> Unit) {
  // The target is set before the content block runs with host as its receiver.
  host.setTarget(layoutId)
  androidx.compose.material3.internal.a_2.a({ host.inputs }) { host.content(it) }
}
