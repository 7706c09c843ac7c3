package app.renvavan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.offers.mainContent

/** The root that MainActivity sets as its content: the lock gate and the wallet, in the chosen appearance. */
@Composable
fun PocketRoot(host: MainActivity) {
    val content = remember(host) { mainContent(host) }
    content()
}
