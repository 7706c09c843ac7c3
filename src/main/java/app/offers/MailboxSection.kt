package app.offers

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import app.renvavan.CouponEntity
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/** The mailbox providers a mailbox connects through, with their names. */
private val mailboxProviders = mapOf("gmail" to "Gmail", "outlook" to "Outlook")

/**
 * Settings' mailboxes, read through the product server: each one's status with Refresh and the two
 * ways to disconnect it, connecting another (the provider, then how many days back to read), and
 * the forwarding address. [mailboxes] is the list the wallet's mailbox filter also shows.
 */
@Composable
internal fun MailboxSection(repository: AccountApiClient, model: ComposerViewModel, mailboxes: MutableState<List<JSONObject>>) {
    val context = LocalContext.current
    val runTask: (String?, suspend () -> Unit) -> Unit = { message, block -> OfferSheets.startSync(model, repository, message, block) }
    @Suppress("UNCHECKED_CAST")
    val launcher: (Any?, Any?) -> Any? = { message, block -> runTask(message as String?, block as suspend () -> Unit) }
    val provider = remember { mutableStateOf("") }
    val days = remember { mutableStateOf("") }
    val connecting = remember { mutableStateOf(false) }
    val forwarding = remember { mutableStateOf<String?>("") }
    val preferences = remember { mutableStateOf(JSONObject()) }
    LaunchedEffect(repository, model.refreshTick.intValue) {
        preferences.value = repository.loadJson("preferences")
        repository.loadMailboxes().let {
            mailboxes.value = it.optJSONArray("mailboxes")?.toJsonObjects().orEmpty()
            forwarding.value = it.optString("forwardingAddress")
        }
    }
    Text("Mailboxes", style = MaterialTheme.typography.titleMedium)
    mailboxes.value.forEach { mailbox ->
        Column { ReviewComposables(mailbox, 1).invoke(this) }
        Row {
            TextButton(onClick = MailboxSyncTask(runTask, repository, mailbox), content = actionLabel(25))
            TextButton(onClick = { DisconnectAction(launcher, repository, mailbox, {}, 0).invoke() }, content = actionLabel(26))
        }
        TextButton(onClick = { DisconnectAction(launcher, repository, mailbox, {}, 1).invoke() }, content = actionLabel(27))
    }
    mailboxProviders.forEach { (key, name) ->
        OutlinedButton(onClick = DeferredAction4(key, preferences.value, provider, days, connecting)) { Text("Connect ${if (name.first() in "AEIOU") "an" else "a"} $name mailbox") }
    }
    if (connecting.value) {
        OutlinedTextField(days.value, { days.value = it }, Modifier.fillMaxWidth(), label = { Text("Days of mail to read") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
        Button(onClick = DeferredAction4(launcher, repository, provider.value, context, days)) { Text("Continue to ${mailboxProviders[provider.value]}") }
    }
    forwarding.value?.takeIf { it.isNotBlank() }?.let { Text(it) }
    @Suppress("UNCHECKED_CAST")
    OutlinedButton(onClick = ForwardingLoader(runTask, repository, forwarding), content = OffersScreenContent(forwarding, 1) as @Composable RowScope.() -> Unit)
}

/** OfferActionButtons' label [index], as a button's content. */
@Suppress("UNCHECKED_CAST")
internal fun actionLabel(index: Int) = OfferActionButtons(index) as @Composable RowScope.() -> Unit

/** The mailboxes (`id`, `label`, `status`, `processing`, `quarantined`) and forwarding address on the product server; none while signed out or offline. */
internal suspend fun AccountApiClient.loadMailboxes(): JSONObject = try {
    if (isRemoteOwner()) sendRequest("/v1/mailboxes") else JSONObject()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    JSONObject()
}

/** Has the product server make a new forwarding address for the account's mail, which revokes the previous one. */
suspend fun AccountApiClient.createForwardingAddress(address: MutableState<String?>) {
    address.value = sendRequest("/v1/mailboxes/forwarding", JSONObject()).getString("address")
}

/** Deletes a mailbox (mode 1 with its imported coupons), as [deleteMailbox] does. */
class MailboxDeleteTask(
    private val api: AccountApiClient,
    private val mailbox: JSONObject,
    private val onDone: () -> Unit,
    private val mode: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = deleteMailbox(api, mailbox, mode == 1, onDone)
}

/** [AccountApiClient.sendRequest] under the name MailboxActionCoroutine calls. */
internal suspend fun AccountApiClient.send(path: String, json: JSONObject): JSONObject = sendRequest(path, json)

/** The owner, as a getter call. */
internal fun AccountApiClient.getOwner(): String = owner

/** The DAO, under the name MailboxActionCoroutine gives it. */
internal val AccountApiClient.db: CouponDao get() = repository

/** [CouponDao.saveCoupon] under the name MailboxActionCoroutine calls. */
internal suspend fun CouponDao.insert(entity: CouponEntity) = saveCoupon(entity)

// Members MailboxActionCoroutine's other kinds call: 1 is the editor's save, 3 a coupon saved from elsewhere.

/** Stores the composed coupon ([AccountApiClient.saveCoupon]) and hands it on. */
internal suspend fun AccountApiClient.poll(coupon: Coupon): Coupon {
    saveCoupon(coupon.json)
    return coupon
}

/** The composed coupon's follow-up work: the image attached to the draft, when there is one, is kept with it. */
internal suspend fun ServiceAction(api: AccountApiClient, coupon: Coupon) {
    val image = api.draftFile()
    if (image.exists()) api.uploadImage(image.readBytes(), coupon, api.owner, true)
}

/** Brings the wallet up to date after a coupon is saved: a signed-in account syncs with the server. */
internal suspend fun loadDetails(api: AccountApiClient) {
    if (api.isRemoteOwner()) api.refreshWallet()
}
