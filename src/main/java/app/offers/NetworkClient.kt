/*
 * Implements SuspendingApi by running each request as a job on Dispatchers.IO, and the job gets
 * this object. Its client allows 15s to connect, 40s between reads and 45s for the whole call, and
 * it does not follow redirects.
 */
package app.offers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal class NetworkClient : SuspendingApi {

    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(40L, TimeUnit.SECONDS)
        .callTimeout(45L, TimeUnit.SECONDS)
        .followRedirects(false)
        .build()

    override suspend fun request(url: String, methodName: String, params: Map<String, String>?): Any? {
        return withContext(
            Dispatchers.IO,
            GmailRequestJob(methodName, params, this, url),
        )
    }
}
