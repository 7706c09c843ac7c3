// Adapter: the invented holder icons.walletIcon (names.md): `Icons.Filled.AccountBalanceWallet`.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.ui.graphics.vector.ImageVector

fun walletIcon(): ImageVector = Icons.Filled.AccountBalanceWallet
