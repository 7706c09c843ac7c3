/*
 * Shows a coupon's exact code in large monospace text under a small heading. A button under it
 * hands that same code to WalletScreens.copyCouponCode.
 */
package app.offers

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/** The coupon sheet's code card (kind 1): the exact code, large, and a button that copies it. */
class CodeSurfaceContent(private val kind: Int, private val offer: Coupon, private val context: Context) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column(Modifier.padding(16.dp)) {
                Text("EXACT COUPON CODE", style = MaterialTheme.typography.labelSmall)
                // Monospace gives every character the same width, so the code can be read off and
                // typed exactly.
                Text(offer.code, style = MaterialTheme.typography.headlineSmall, fontFamily = FontFamily.Monospace)
                // The button copies offer.code, the same text drawn above it. It is read when the
                // button is tapped, and context is passed along for the copy.
                TextButton(onClick = { WalletScreens.copyCouponCode(context, offer.code) }) { Text("Copy code") }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
