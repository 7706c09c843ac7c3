package app.offers

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The top of a coupon's sheet: its store and its title. */
object CouponHeader {
    /**
     * Draws the header with the composer given. The slots after the coupon are its modifier, whether the
     * header is compact (title only) and a trailing part; `default` marks those left out.
     */
    fun content(
        offer: Coupon,
        modifier: Modifier?,
        compact: Boolean,
        trailing: (@Composable () -> Unit)?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Column(if (default and 2 != 0) Modifier else modifier ?: Modifier) {
                if (!compact) {
                    Text(MerchantLinks.merchantNames[offer.merchantId] ?: offer.merchantId, style = MaterialTheme.typography.labelLarge)
                }
                Text(offer.title, style = MaterialTheme.typography.titleLarge)
                if (default and 8 == 0) trailing?.invoke()
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
