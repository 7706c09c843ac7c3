package app.offers

import org.json.JSONObject

/**
 * Deletes the mailbox on the server, optionally with its imported coupons,
 * syncs again and then calls [onDeleted].
 */
internal suspend fun deleteMailbox(
    apiClient: AccountApiClient,
    mailbox: JSONObject,
    confirmed: Boolean,
    onDeleted: () -> Unit
) {
    // The deleteImported flag is always sent, and is explicitly false when not confirmed.
    val query = if (confirmed) "?deleteImported=true" else "?deleteImported=false"
    apiClient.sendRequest("/v1/mailboxes/${mailbox.getString("id")}${query}", method = "DELETE")
    // onDeleted runs only after both the delete and the full sync return; an exception from either
    // skips it.
    apiClient.syncAll()
    onDeleted()
}
