package app.renvavan

/** A backend request queued while offline: a row of the mutations table, sent in order by the sync. */
data class PendingMutation(
    val key: String,
    val owner: String,
    val path: String,
    val method: String,
    val body: String,
    val error: String? = null,
)
