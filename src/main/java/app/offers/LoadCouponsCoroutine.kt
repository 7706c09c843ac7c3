/*
 * Callable suspend block that resolves the pending mutation by its key, then reloads the owner's
 * coupons from the client's repository and writes them into the Compose state.
 */
package app.offers

import androidx.compose.runtime.MutableState
import app.renvavan.PendingMutation

class LoadCouponsCoroutine(
    repository: AccountApiClient,
    mutation: PendingMutation,
    couponsState: MutableState<Any?>,
    mode: Int
) : suspend () -> Unit {

    private val repository: AccountApiClient = repository
    private val mutation: PendingMutation = mutation
    private val couponsState: MutableState<Any?> = couponsState
    private val mode: Int = mode

    override suspend operator fun invoke() {
        val key = mutation.key
        // Mode 0 passes false, every other mode passes true.
        repository.resolveMutation(key, mode != 0)
        val couponDao = repository.repository
        val list = couponDao.listCoupons(repository.owner)
        // Written last, so an exception from resolveMutation or listCoupons leaves the state
        // unchanged.
        couponsState.value = list
    }
}
