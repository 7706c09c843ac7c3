package app.offers

/** Runs the given action through the shared sync flow without a message. */
internal fun startSyncAction(
    store: ComposerViewModel,
    apiClient: AccountApiClient,
): (suspend () -> Unit) -> Unit = {
    OfferSheets.startSync(store, apiClient, null, it)
}

/** Cancels the trip with the given id and reports "Trip cancelled". */
internal fun cancelTripAction(
    apiClient: AccountApiClient,
    store: ComposerViewModel,
): (String) -> Unit = { id ->
    OfferSheets.startSync(store, apiClient, "Trip cancelled") {
        // The cancel call runs inside startSync with the "Trip cancelled" message, whereas
        // startSyncAction passes null.
        apiClient.cancelTrip(id)
    }
}
