/*
 * Renders one coupon from a lazy list: CouponCard when id is 0, CouponRow for any other id.
 */
package app.offers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Lazy list item for a coupon; id selects card or row layout.
class PageListLambda(
    val items: List<Coupon>,
    val onClick: (Coupon) -> Unit,
    val id: Int,
) {
    @Composable
    fun Item(index: Int) {
        when (id) {
            0 -> {
                val coupon = items[index]
                // The ForwardAction wrapping onClick and the coupon is remembered, so it is
                // rebuilt only when either changes. The card passes 0 here and the row passes 2.
                val action = remember(onClick, coupon) { ForwardAction(onClick, coupon, 0) }
                CouponCard(coupon, action)
            }
            else -> {
                val coupon = items[index]
                val action = remember(onClick, coupon) { ForwardAction(onClick, coupon, 2) }
                CouponRow(coupon, onClick = action)
            }
        }
    }
}
