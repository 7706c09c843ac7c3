/*
 * Suspending action that sends a store's flipped favorite flag to the repository. Case 0 takes the
 * current value from membership of storeId in a set; the other case takes it from a Boolean state
 * and flips that state locally.
 */
package app.offers

import androidx.compose.runtime.MutableState

class ToggleCoroutine(
    private val repository: AccountDeleter,
    private val storeId: String,
    private val stateHolder: MutableState<Any?>,
    private val caseIndex: Int,
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val desired = !(stateHolder.value as Set<String>).contains(storeId)
                // A store already in the set is sent as false, and a missing one as true.
                repository.setFavorite(storeId, desired, "unknown", "wallet")
            }
            else -> {
                val desired = !(stateHolder.value as Boolean)
                repository.setFavorite(storeId, desired, "map", "nearby")
                // Runs only after setFavorite returns, so if that call throws, the local flag
                // keeps its old value.
                stateHolder.value = !(stateHolder.value as Boolean)
            }
        }
    }
}
