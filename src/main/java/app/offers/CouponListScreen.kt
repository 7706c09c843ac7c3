package app.offers

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** The list of a store's or a search's coupons, as StepComposable restarts it. */
object CouponListScreen {
    /** [title] over its [coupons] ([onOpen] opens one) and Back ([onBack]). */
    @Composable
    @JvmStatic
    fun CouponListContent(
        repository: AccountApiClient, coupons: List<*>, title: String, onOpen: (Any?) -> Any?, onSelect: (Any?) -> Any?,
        onDone: (Any?) -> Any?, onBack: () -> Any?,
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        coupons.filterIsInstance<Coupon>().forEach { coupon -> CouponRow(coupon, onOpen = { onOpen(coupon) }) }
        TextButton(onClick = { onBack() }) { Text("Back") }
    }
}
