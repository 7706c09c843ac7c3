package app.offers

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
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

/** Runs the call on OkHttp's dispatcher; a response that arrives after cancellation is closed by ResponseCloser. */
internal suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)

        override fun onResponse(call: Call, response: Response) = continuation.resume(response, ResponseCloser)
    })
}

/** [await] as JsonFetchCoroutine calls it. */
internal suspend fun awaitResponse(call: Call): Response = call.await()
