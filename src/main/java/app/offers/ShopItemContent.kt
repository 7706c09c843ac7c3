/*
 * Compose list-item content that picks one control by kind, and every branch receives action. Kind
 * 0 is a full-width AppearanceCard labeled closeLabel. Kinds 1 and 2 call s0.q4_2.l with
 * clearLabel or connectGmailLabel. Any other kind is a full-width AppearanceCard with a true flag
 * and continueLabel. The LazyItemScope argument is not read.
 */
package app.offers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ShopItemContent(
    private val kind: Int,
    private val action: () -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        when (this.kind) {
            0 -> TextButtonKt.AppearanceCard(
                Modifier.fillMaxWidth(),
                onClick = action,
                content = WalletScreens.closeLabel
            )

            1 -> s0.q4_2.l(
                action,
                content = WalletScreens.clearLabel
            )

            2 -> s0.q4_2.l(
                action,
                content = WalletScreens.connectGmailLabel
            )

            else -> TextButtonKt.AppearanceCard(
                Modifier.fillMaxWidth(),
                true,
                action,
                WalletScreens.continueLabel
            )
        }
    }
}
