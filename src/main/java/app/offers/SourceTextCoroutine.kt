/*
 * A suspend task whose constructor fixes its mode. The three-argument form fetches a source's text
 * into resultState, and the four-argument form favorites the source and adds its id to a set.
 */
package app.offers

import androidx.compose.runtime.MutableState

class SourceTextCoroutine private constructor(
    private val repository: AccountApiClient,
    private val sourceId: String,
    private val queryState: MutableState<String>?,
    private val resultState: MutableState<Any?>,
    private val kind: Int
) : suspend () -> Unit {
    constructor(repository: AccountApiClient, sourceId: String, resultState: MutableState<Any?>) :
        this(repository, sourceId, null, resultState, 0)

    constructor(repository: AccountApiClient, sourceId: String, queryState: MutableState<String>, resultState: MutableState<Any?>) :
        this(repository, sourceId, queryState, resultState, 1)

    override suspend fun invoke() {
        when (kind) {
            0 -> {
                val response = repository.sendRequest("/v1/sources/$sourceId")
                resultState.value = response.optString("text")
            }
            else -> {
                // Runs first, so if it throws, neither the query nor the set changes.
                repository.setFavorite(sourceId, true, "user_search", "settings")
                queryState?.value = sourceId
                // resultState must hold a Set here; adding an id that is already in it leaves the
                // set unchanged.
                val current = resultState.value as Set<String>
                resultState.value = current + sourceId
            }
        }
    }
}
