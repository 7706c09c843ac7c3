package app.offers

import app.renvavan.PendingMutation

class LoadCouponsCoroutine(
    repository: CouponRepository,
    mutation: PendingMutation,
    couponsState: v0.u0_2,
    mode: Int
) {

    private val repository: CouponRepository = repository
    private val mutation: PendingMutation = mutation
    private val couponsState: v0.u0_2 = couponsState
    private val mode: Int = mode

    suspend operator fun invoke() {
        val key = mutation.key
        // Mode 0 passes false, every other mode passes true.
        repository.resolveMutation(key, mode != 0)
        // The list is read after resolveMutation returns, so couponsState reflects the resolved
        // mutation.
        val couponDao = repository.couponDao
        val list = couponDao.savedCoupons(repository.ownerId())
        couponsState.value = list
    }
}
