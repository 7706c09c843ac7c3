/*
 * Wraps one session call in a suspend function chosen by an integer kind, so the call can run
 * later as a coroutine.
 */
package app.offers

// kind 0 refreshes, kind 1 resets the status and reloads, any other kind reconnects.
class BackendCallJob(
    private val session: SessionController,
    private val kind: Int,
) : suspend () -> Unit {
    /**
     * The completion argument is discarded; only session and kind are kept.
     */
    constructor(session: SessionController, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(session, kind)

    override suspend fun invoke() {
        when (kind) {
            0 -> {
                session.refresh(false)
            }
            1 -> {
                session.setStatus(false, false)
                session.reload(null)
            }
            else -> {
                session.reconnect()
            }
        }
    }
}
