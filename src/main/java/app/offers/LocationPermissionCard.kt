/*
 * Renders a card that explains background location use and offers three actions. Allow calls the
 * given onAllow directly. Continue runs a RequestBackgroundLocation built from the context, the
 * app state, the two shared flags and onGranted. Not now runs a StateUpdate on cardVisible. The
 * caller owns both MutableState flags, so changes made through them reach the caller's own
 * composition.
 */
package app.offers

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun LocationPermissionCard(
    onAllow: () -> Unit,
    onGranted: (Context, AppState) -> Unit,
    appState: AppState,
    context: Context,
    rationaleShown: MutableState<Boolean>,
    cardVisible: MutableState<Boolean>,
) {
    Card {
        Column(
            Modifier.padding(17.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                "Allow location in the background?",
                fontWeight = FontWeight.SemiBold
            )
            SectionBody(
                "RenvaVan uses location when the app is closed to find " +
                        "stores through Google Maps and remind you about your " +
                        "personal coupons nearby. Google receives the search area " +
                        "and retailer names, never your coupon contents or Gmail " +
                        "messages. RenvaVan does not keep a travel history or " +
                        "use these boundaries for ads. First grant precise " +
                        "foreground location; then choose Allow all the time in " +
                        "Android settings."
            )
            TextButton(onClick = onAllow) {
                Text("Allow")
            }
            // remember is keyed on onGranted, appState and context, so a new handler is built only
            // when one of those changes; rationaleShown and cardVisible are captured by the
            // instance built for the current keys.
            val requestAccess = remember(onGranted, appState, context) {
                RequestBackgroundLocation(context, appState, rationaleShown, cardVisible, onGranted)
            }
            Button(onClick = requestAccess) {
                Text("Continue")
            }
            // Built once and never rebuilt, since remember has no keys here; it receives
            // cardVisible and the number 17 as given.
            val dismiss = remember { StateUpdate(cardVisible, 17) }
            TextButton(onClick = dismiss) {
                Text("Not now")
            }
        }
    }
}
