/*
 * Draws one mailbox row of a lazy list. The entry at index is taken from mailboxes and shown as
 * its address, a status line with two counts, and a Connect Gmail button that runs action.
 */
package offers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/**
 * Rows of connected mailboxes that need the user (kind 2): the address and its status, processing and quarantined
 * counts, with Connect Gmail ([action]).
 */
class OfferItemContent(private val kind: Int, private val mailboxes: List<JSONObject>, private val action: () -> Unit) :
    (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        // index must be below mailboxes.size, or the lookup throws.
        val mailbox = mailboxes[index]
        val body: @Composable () -> Unit = {
            Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                Text(mailbox.optString("email"))
                // optString and optInt give "" and 0 for missing keys. For example, status
                // "active" with processing 2 and no quarantined count reads "active · 2 processing
                // · 0 quarantined".
                Text(
                    "${mailbox.optString("status")} \u00b7 ${mailbox.optInt("processing")} processing \u00b7 ${mailbox.optInt("quarantined")} quarantined",
                    style = MaterialTheme.typography.bodySmall,
                )
                // Every row's button runs the same action, whichever mailbox it sits under.
                TextButton(onClick = action) { Text("Connect Gmail") }
            }
        }
        // The composable body is called with 1 as its changed flags.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
