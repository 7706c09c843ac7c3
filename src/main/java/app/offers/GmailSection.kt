package app.offers

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.panel.PanelActionFunction
import app.renvavan.CouponEntity
import org.json.JSONObject

/**
 * The settings sheet's Gmail part, read on this phone: each connected account with its status, Scan Gmail now
 * (Reconnect Gmail once Google's permission is gone) and Disconnect Gmail (keeping or deleting its coupons), and
 * Connect Gmail through the consent dialog and Google's authorization. The operations run one at a time in the
 * screen's view model, which reloads the wallet after each.
 */
@Composable
internal fun GmailSection(repository: AccountApiClient, model: ComposerViewModel) {
    val context = LocalContext.current
    val refreshTick = model.refreshTick.intValue
    val accounts = remember(repository) { AccountRepository(repository) }
    val connected = remember { mutableStateOf(emptyList<JSONObject>()) }
    LaunchedEffect(repository, refreshTick) { connected.value = accounts.loadList() }
    val error = remember { mutableStateOf<String?>(null) }
    val reconnect = remember { mutableStateOf<String?>(null) }
    val progress = remember { mutableStateOf<String?>(null) }
    val result = remember { mutableStateOf<String?>(null) }
    val scanStatus = remember { mutableStateOf("") }
    val coupons = remember { mutableStateOf<List<CouponEntity?>?>(null) }
    val consent = remember { mutableStateOf(false) }
    val disconnecting = remember { mutableStateOf<String?>(null) }
    val run: (suspend () -> Unit) -> Unit = { block -> OfferSheets.startSync(model, repository, null, block) }
    // Google's consent screen answers here; the scan then goes on from its result.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { answer ->
        run { AuthorizeAndSyncCoupons.handleAuthorizationResult(context, answer, accounts, progress, reconnect, result, error) }
    }
    val authorize: (String?) -> Unit = { email ->
        reconnect.value = email
        run { AuthorizeAndSyncCoupons.authorize(context, launcher, error, reconnect, accounts, progress, result) }
    }
    Text("Gmail", style = MaterialTheme.typography.titleMedium)
    listOf(progress.value, error.value, result.value, scanStatus.value).filterNot { it.isNullOrEmpty() }.forEach { Text(it!!) }
    for (account in connected.value) {
        val email = account.optString("email")
        Text("$email · ${account.optInt("imported")} imported, ${account.optInt("skipped")} skipped")
        account.optString("error").takeIf { it.isNotEmpty() }?.let { Text(it) }
        Row {
            if (account.optString("status") == "reconnect") {
                TextButton(onClick = { authorize(email) }) { ButtonLambda(21).Content() }
            } else {
                TextButton(onClick = { run { scanEmailsFor(accounts, email, scanStatus) } }) { ButtonLambda(22).Content() }
            }
            TextButton(onClick = { disconnecting.value = email }) { ButtonLambda(23).Content() }
        }
    }
    // "Connect Gmail", or "Connect another Gmail account" once one is connected.
    Button(onClick = { consent.value = true }, content = OffersScreenContent(connected, 0) as @Composable RowScope.() -> Unit)
    if (consent.value) {
        AlertDialog(
            onDismissRequest = { consent.value = false },
            title = PanelActionFunction(14) as @Composable () -> Unit,
            text = PanelActionFunction(15) as @Composable () -> Unit,
            // Connect clears the dialog and asks Google's authorization (DialogLaunchAction's task).
            confirmButton = BrowserScreenContent(context, launcher, accounts, consent, reconnect, progress, error, result) { _: Any?, task: Any? ->
                reconnect.value = null
                run(task as suspend () -> Unit)
            } as @Composable () -> Unit,
            dismissButton = { TextButton(onClick = { consent.value = false }) { ButtonLambda(25).Content() } },
        )
    }
    disconnecting.value?.let { email ->
        AlertDialog(
            onDismissRequest = { disconnecting.value = null },
            title = PanelActionFunction(13) as @Composable () -> Unit,
            text = { Text("Stop reading $email and revoke its permission. Choose whether to keep its saved coupons. Your other connected accounts are unchanged.") },
            confirmButton = {
                // Kind 0 keeps the imported coupons, kind 1 deletes them.
                listOf(18, 19).forEachIndexed { kind, label ->
                    TextButton(onClick = {
                        disconnecting.value = null
                        run { DisconnectAccountContinuation(kind, kind == 0, accounts, null, email, null, null, null, coupons, result).invoke() }
                    }) { ButtonLambda(label).Content() }
                }
            },
            dismissButton = { OutlinedButton(onClick = { disconnecting.value = null }) { ButtonLambda(20).Content() } },
        )
    }
}
