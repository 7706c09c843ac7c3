package app.offers

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

// Runs the action while holding a permit; ordinary failures become a failed Result, cancellation is rethrown
internal class GuardedRunner(private val semaphore: Semaphore, private val action: suspend () -> Any?) : suspend (CoroutineScope) -> Result<Any?> {
    /**
     * At most as many actions run at once as the semaphore has permits, and the permit is returned
     * however the action ends.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> = semaphore.withPermit { try { Result.success(action()) } catch (cause: CancellationException) { throw cause } catch (cause: Exception) { Result.failure(cause) } }
}
