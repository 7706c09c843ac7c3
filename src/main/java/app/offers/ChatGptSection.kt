package app.offers

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import app.core.SuspendTask
import app.panel.PanelActionFunction

/**
 * The settings sheet's ChatGPT part (WalletScreens.ChatGptSettingsSection): the session's notice and progress, its
 * account and model pickers (AccountSelectionHandler), the email-text consent and automatic mode, Continue with
 * ChatGPT through the "Connect your ChatGPT plan?" dialog and the browser's sign-in, Read next 3 emails and Disable AI
 * reading and clear queue (ScanTrigger), Refresh available models (ConfigLoader 1), the usage and data-control links
 * (OpenSettingsAction), Cancel ChatGPT operation and Disconnect ChatGPT (WalletCoroutine).
 */
@Composable
internal fun ChatGptSection(repository: AccountApiClient) {
    val context = LocalContext.current
    val session = repository.chatGptSession
    val state = session.stateFlow.collectAsState().value
    val progress = session.progressFlow.collectAsState().value
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }
    val status = remember { mutableStateOf("") }
    val asking = remember { mutableStateOf(false) }
    val consent = remember(state.consent) { mutableStateOf(state.consent) }
    val connected = remember { mutableStateOf(state.connected) }
    val signedIn = remember { mutableStateOf(state.profiles.isNotEmpty()) }
    val run: (suspend () -> Unit) -> Unit = { block -> scope.bindFormFields(busy, error, status, block) }
    Text("ChatGPT", style = MaterialTheme.typography.titleMedium)
    listOf(state.notice, progress, error.value).filterNot { it.isNullOrEmpty() }.forEach { Text(it!!) }
    // The account and model pickers (AccountSelectionHandler): choosing another account asks for the consent again.
    state.profiles.forEach { (id, label) ->
        if (id == state.active) Text("$label (active)") else TextButton(onClick = { accountSelector(session)(id) }) { Text(label.orEmpty()) }
    }
    if (state.connected) {
        state.models.forEach { (slug, name) ->
            if (slug == state.model) Text("$name (selected)") else TextButton(onClick = { modelSelector(session)(slug.toString()) }) { Text(name.toString()) }
        }
        Text("${state.used} of 20 AI readings used today")
        TextButton(onClick = { run { ConfigLoader(session, context, null, 1).invoke() } }) { ButtonLambda(2).Content() }
        TextButton(onClick = { OpenSettingsAction(context, 0)() }) { ButtonLambda(11).Content() }
        TextButton(onClick = { OpenSettingsAction(context, 2)() }) { ButtonLambda(15).Content() }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = state.consent, onCheckedChange = { session.setConsent(it, state.automatic) })
        ButtonLambda(3).Content()
    }
    if (state.consent) {
        // The difficult emails that Gmail scans queued, read three at a time (ScanTrigger 1), or dropped with the consent (ScanTrigger 2).
        // SuspendTask 22 counts the queue every 1.5 s while the section shows.
        val waiting = remember { mutableIntStateOf(0) }
        LaunchedEffect(session) { (SuspendTask(session, waiting, null, 22) as suspend (Any?) -> Any?)(this) }
        Text("${waiting.intValue} difficult emails waiting")
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = state.automatic, onCheckedChange = { consentSetter(session)(it) })
            Text("Read difficult emails automatically")
        }
        TextButton(onClick = { ScanTrigger(session, scope, busy, error, status, 1)() }, enabled = !busy.value) { ButtonLambda(4).Content() }
        TextButton(onClick = { ScanTrigger(session, scope, busy, error, status, 2)() }, enabled = !busy.value) { ButtonLambda(6).Content() }
    }
    Button(onClick = { asking.value = true }, enabled = !busy.value) {
        ButtonLambda(if (state.profiles.isEmpty()) 9 else 10).Content()
    }
    if (busy.value) TextButton(onClick = { session.cancelPending() }) { ButtonLambda(12).Content() }
    if (state.profiles.isNotEmpty() || state.consent) {
        TextButton(onClick = { run { WalletCoroutine(session, connected, signedIn, null, 1).invoke() } }) { ButtonLambda(8).Content() }
    }
    if (asking.value) {
        AlertDialog(
            onDismissRequest = { asking.value = false },
            title = PanelActionFunction(11) as @Composable () -> Unit,
            text = PanelActionFunction(12) as @Composable () -> Unit,
            // ScreenComposable closes the dialog (the section's one flag, given for the three it clears) and signs in
            // through the browser, which comes back to the session's loopback callback.
            confirmButton = ScreenComposable(context, scope, session, asking, asking, asking, consent, busy, error, status) as @Composable () -> Unit,
            dismissButton = { TextButton(onClick = { asking.value = false }) { ButtonLambda(14).Content() } },
        )
    }
}
