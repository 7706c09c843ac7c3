/*
 * Builds callbacks that change the stored session: the active account or the active account's
 * model. Each one reads the session JSON under the store's lock, edits it and writes it back.
 */
package app.offers

/** Makes the account with the given id active; blank ids are ignored. */
internal fun accountSelector(store: ChatGptSession): (String) -> Unit = { id ->
    if (id.isNotBlank()) {
        with(store) {
            synchronized(lock) {
                cancelPending()
                val session = readSession()!!
                val profiles = ChatGptSession.profiles(session)
                // Throws IllegalArgumentException when no profile has this id, so nothing is
                // written.
                require(profiles.any { it.optString("id") == id })
                // Switching account clears automatic, consent and paused, so the new account
                // starts without processing permission.
                session
                    .put("active", id)
                    .put("automatic", false)
                    .put("consent", false)
                    .put("paused", false)
                    .put("notice", "Account selected. Review processing permission before use.")
                writeSession(session)
            }
        }
    }
}

/** Selects one of the active account's models by its slug. */
internal fun modelSelector(store: ChatGptSession): (String) -> Unit = { slug ->
    with(store) {
        synchronized(lock) {
            val session = readSession()!!
            // With no active profile, the model callback returns without writing.
            val profile = ChatGptSession.findActiveProfile(session) ?: return@synchronized
            val models = profile.optJSONArray("models")
                ?.toJsonObjects()
            // An unknown slug throws here, before cancelPending, so pending work is kept.
            require(models != null && models.any { it.optString("slug") == slug })
            cancelPending()
            profile.put("model", slug)
            writeSession(session)
        }
    }
}

internal fun consentSetter(store: ChatGptSession): (Boolean) -> Unit = { granted ->
    store.setConsent(true, granted)
}
