package app.offers

import org.json.JSONObject

/** Loads the draft saved for the repository's current owner when that owner changed. */
internal suspend fun AppState.loadDraft(repository: OfferRepository) {
    // If the owner is unchanged, return early so the draft being edited is not replaced.
    if (lastSavedKey == repository.owner) return
    val owner = repository.owner
    lastSavedKey = owner
    draftModel.value =
        runCatching {
            repository.store.getString("draft:$owner")?.let { CouponDraft(JSONObject(it)) }
        }.getOrNull() ?: CouponDraft()
    // Clear selections left from the previous owner.
    selectedItem.value = null
    selectedDraft.value = null
    pendingAttachment.value = null
}

/** Starts a synchronization when the repository is remote. */
internal suspend fun AppState.syncIfRemote(repository: OfferRepository) {
    if (repository.isRemoteOwner()) OfferSheets.startSync(this, repository, null) { repository.syncAll() }
}
