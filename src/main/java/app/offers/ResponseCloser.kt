package app.offers

import okhttp3.Response
import kotlin.coroutines.CoroutineContext

/**
 * Closes the response to free its connection. The error and context are ignored.
 */
internal object ResponseCloser : (Throwable, Response, CoroutineContext) -> Unit {

    override fun invoke(error: Throwable, response: Response, context: CoroutineContext) {
        response.close()
    }
}
