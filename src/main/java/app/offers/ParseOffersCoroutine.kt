/*
 * Wraps one offer search as a suspend function of a coroutine scope. The search runs inside the
 * shared mutex, so callers holding the same Mutex run one at a time. The query text is parsed into
 * terms first.
 */
package app.offers

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import text.parseTerms

// Runs one offer request while holding the mutex; any failure other than cancellation yields null.
class ParseOffersCoroutine(
    private val mutex: Mutex,
    private val api: OfferApi,
    private val filter: OfferFilter,
    private val radius: Double,
    private val query: String
) : suspend (CoroutineScope) -> OfferResult? {

    override suspend fun invoke(scope: CoroutineScope): OfferResult? =
        mutex.withLock {
            try {
                val runner = api.runner
                val terms = parseTerms(query)
                val result: OfferResult? = runner.execute(FetchOffersCall(filter, radius, runner, terms, null))

                result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
        }
}
