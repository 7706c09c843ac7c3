package app.offers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The label of the coupon sheet's flag buttons: ButtonContent of the kind (0 pin, 1 used, 2 hidden). */
class CouponButtonContent(private val offer: Coupon, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { ButtonContent(kind, offer) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
