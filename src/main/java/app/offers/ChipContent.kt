/*
 * Picks a chip label from a coupon, either its state or where it is redeemed, and draws it as a
 * single Text.
 */
package app.offers

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The label of one of the coupon sheet's two chips: 0 the coupon's state, 1 where it is redeemed. */
class ChipContent(private val offer: Coupon, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val label = if (kind == 0) {
            // The order decides the label: a used coupon reads "Used" even while needsReview is
            // true.
            when {
                offer.status == "used" -> "Used"
                offer.json.optBoolean("needsReview") -> "Needs review"
                else -> "Ready to use"
            }
        } else {
            // Any kind other than 0 lands here. "store" is shown like "in_store", and any value
            // not listed shows "Where: not stated".
            when (offer.redemptionChannel()) {
                "online" -> "Online"
                "in_store", "store" -> "In store"
                "app" -> "Merchant app"
                "both" -> "Online & in store"
                else -> "Where: not stated"
            }
        }
        val body: @Composable () -> Unit = { Text(label) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
