/*
 * Maps an integer id to the composable content shown inside a button or sheet, so one class can
 * serve many different content lambdas. Content emits its pieces directly into whatever layout the
 * caller provides.
 */
package app.offers

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.walletIcon
import vectors.copyIcon

// Button and sheet contents, chosen by id.
class ButtonLambda(
    val id: Int,
) {
    @Composable
    fun Content() {
        // Ids 0 to 25 each give one text label, except 1, which hands off to SheetContent. Some
        // labels repeat (9 and 13, 14 and 25), so only the id tells those cases apart.
        when (id) {
            0 -> Text("Open original coupon")
            1 -> SheetContent()
            2 -> Text("Refresh available models")
            3 -> Text("Allow selected email text to OpenAI")
            4 -> Text("Read next 3 emails")
            5 -> Text("Recheck missed Gmail offers")
            6 -> Text("Disable AI reading and clear queue")
            7 -> Text("Enable plan usage")
            8 -> Text("Disconnect ChatGPT")
            9 -> Text("Continue with ChatGPT")
            10 -> Text("Add another ChatGPT account")
            11 -> Text("Manage ChatGPT usage")
            12 -> Text("Cancel ChatGPT operation")
            13 -> Text("Continue with ChatGPT")
            14 -> Text("Not now")
            15 -> Text("Open ChatGPT data controls")
            16 -> Text("Set RenvaVan\u2019s ChatGPT usage limit")
            17 -> Text("Check skipped email")
            18 -> Text("Disconnect, keep coupons")
            19 -> Text("Disconnect and delete coupons")
            20 -> Text("Cancel")
            21 -> Text("Reconnect Gmail")
            22 -> Text("Scan Gmail now")
            23 -> Text("Disconnect Gmail")
            24 -> Text("Continue to Google")
            25 -> Text("Not now")
            26 -> {
                // Icon and text are emitted as siblings, so the caller's layout scope decides how
                // they are arranged. The null description leaves the icon out of accessibility
                // output, and the text names the action.
                Icon(walletIcon(), contentDescription = null)
                Text("Unlock your wallet")
            }
            else -> {
                // Any id outside 0 to 26, negatives included, ends up here and gets the copy icon
                // at a fixed 17 dp.
                Icon(copyIcon(), contentDescription = null, modifier = Modifier.size(17.dp))
                Text(" Copy code")
            }
        }
    }
}
