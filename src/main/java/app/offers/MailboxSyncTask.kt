package app.offers

import app.renvavan.PendingMutation
import org.json.JSONObject
import java.util.UUID

/** Asks the server to sync the given mailbox. */
internal suspend fun mailboxSyncTask(
    apiClient: AccountApiClient,
    mailbox: JSONObject
) {
    // The mailbox id comes from the "id" field, and getString throws when that field is missing.
    // An empty JSON object is sent as the body.
    apiClient.sendRequest(
        "/v1/mailboxes/${mailbox.getString("id")}/sync",
        body = JSONObject()
    )
}

/**
 * Stores the preferences locally and, for a remote owner, also queues them
 * as a pending PATCH to the server.
 */
internal suspend fun saveEntry(
    apiClient: AccountApiClient,
    payload: JSONObject
) {
    val repository = apiClient.repository
    // Only remote owners queue a server PATCH. The local update below is recorded for every owner.
    if (apiClient.isRemoteOwner()) {
        // Each save gets a fresh random id, so saving twice queues two separate mutations.
        repository.applyMutation(
            PendingMutation(
                UUID.randomUUID().toString(),
                apiClient.owner,
                "/v1/preferences",
                "PATCH",
                payload.toString()
            )
        )
        apiClient.schedulePush()
    }
    repository.saveMeta(
        PreferenceUpdate(
            apiClient.owner,
            "preferences",
            payload.toString()
        )
    )
}
