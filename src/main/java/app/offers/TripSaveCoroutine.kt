/*
 * Saves an offer on the account. Kind 0 creates a trip titled after the merchant, and other kinds
 * store the offer locally and queue a POST of the same JSON to /v1/offers.
 */
package app.offers

import app.renvavan.CouponEntity
import app.renvavan.PendingMutation
import java.util.UUID

class TripSaveCoroutine(
    private val repository: AccountApiClient,
    private val offer: Coupon,
    private val kind: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            0 -> repository.createTrip(offer.merchantId, "Trip to ${offer.merchantName}", null)
            else -> {
                // Stores the offer locally, then queues its upload.
                repository.repository.saveCoupon(CouponEntity(repository.owner, offer.id2, offer.json.toString()))
                // A fresh random id on each run means repeated calls queue separate mutations.
                repository.repository.applyMutation(
                    PendingMutation(
                        UUID.randomUUID().toString(),
                        repository.owner,
                        "/v1/offers",
                        "POST",
                        offer.json.toString()
                    )
                )
            }
        }
    }
}
