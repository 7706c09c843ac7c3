/*
 * Runs one of two suspend actions for an offer, picked by which secondary constructor built the
 * object: claiming it and writing the returned code and expiry into Compose state, or cancelling
 * its reminder and putting the reloaded reminder list into statusState.
 */
package app.offers

import androidx.compose.runtime.MutableState
import org.json.JSONObject

/** Suspend block that either claims an offer or cancels its reminder and reloads the reminder list. */
class ClaimOfferContinuation private constructor(
    val apiClient: AccountDeleter,
    val offer: JSONObject,
    val codeState: MutableState<String>?,
    val statusState: MutableState<Any?>,
    val variant: Int,
) : suspend () -> Unit {

    /**
     * Variant 0 always receives a non-null codeState, so the !! on the claim path cannot fail.
     */
    constructor(
        apiClient: AccountDeleter,
        offer: JSONObject,
        codeState: MutableState<String>,
        statusState: MutableState<Any?>,
    ) : this(apiClient, offer, codeState, statusState, 0)

    constructor(
        apiClient: AccountDeleter,
        offer: JSONObject,
        statusState: MutableState<Any?>,
    ) : this(apiClient, offer, null, statusState, 1)

    override suspend fun invoke() {
        when (variant) {
            0 -> {
                val response = apiClient.sendRequest(
                    "/v1/offers/${offer.getString("id")}/claim",
                    JSONObject(),
                )
                // A JSON null code reads back as the text "null", which this maps to an empty
                // string, as it does for a missing key.
                codeState!!.value = response.optString("code").takeUnless { it == "null" }.orEmpty()
                statusState.value = "Reserved until ${response.optString("expiresAt")}. Check the partner's redemption terms."
            }
            else -> {
                WalletScreens.cancelReminder(apiClient, offer.getString("id"))
                // Loading runs only after the cancel call returns, so the list is fetched after
                // the cancellation.
                statusState.value = WalletScreens.loadReminders(apiClient)
            }
        }
    }
}
