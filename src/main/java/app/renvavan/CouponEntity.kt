/*
 * Immutable coupon record pairing an owner and id with body text.
 */
package app.renvavan

data class CouponEntity(
    val owner: String,
    val id: String,
    val body: String,
)
