package app.offers

/**
 * A client whose requests suspend: NetworkClient's Gmail reads, where [url] carries the access token and
 * [methodName] the API path. (The first commit's SuspendingApi.java was this interface's compiled default-argument
 * helper.)
 */
interface SuspendingApi {
    suspend fun request(url: String, methodName: String, params: Map<String, String>? = emptyMap()): Any?
}
