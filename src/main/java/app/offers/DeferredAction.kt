/*
 * Zero-argument function objects that UI callbacks invoke, each capturing its dependencies at
 * construction. Several pass an optional message and a suspend block to an injected runTask, which
 * decides how the block runs. The others update Compose state directly, launch the camera or open
 * a link. None returns a value, so results reach the UI only through the states and callbacks they
 * hold.
 */
package app.offers

import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import android.content.Context
import android.net.Uri
import org.json.JSONObject
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.State

/**
 * Hands mailbox sync over the captured profiles to runTask, with the message "Refresh queued".
 */
class MailboxSyncTask(
    private val runTask: (String?, suspend () -> Unit) -> Unit,
    private val api: AccountApiClient,
    private val profiles: JSONObject
) : () -> Unit {
    override fun invoke() {
        runTask("Refresh queued") { mailboxSyncTask(api, profiles) }
    }
}

class LaunchCameraAction(
    private val launcher: ResultLauncher<Uri>,
    private val uri: Uri?,
    private val error: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // A null uri makes the !! throw inside runCatching, so it ends in the same error message
        // as a launcher failure.
        runCatching { launcher.launch(uri!!) }
            .onFailure { error.value = "Camera unavailable; choose an image instead." }
    }
}

class OpenGmailLink(
    private val context: Context,
    private val email: String,
    private val messageId: String
) : () -> Unit {
    override fun invoke() {
        val account = Uri.encode(email)
        val path = Uri.encode(messageId)
        WalletScreens.openSecureLink(context, "https://mail.google.com/mail/?authuser=$account#all/$path")
    }
}

class BackgroundTaskCoroutine(
    private val runTask: (String?, suspend () -> Unit) -> Unit,
    private val api: AccountApiClient,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Passes no message, unlike the other runTask actions here.
        runTask(null) { api.processBackgroundTask(context) }
    }
}

class SignOutAction(
    private val runTask: (String?, suspend () -> Unit) -> Unit,
    private val api: AccountApiClient,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        runTask("Signed out") { api.signOut(onDone) }
    }
}

class OpenLinkAction(
    private val runTask: (String?, suspend () -> Unit) -> Unit,
    private val context: Context,
    private val action: String
) : () -> Unit {
    override fun invoke() {
        runTask(null) { WalletScreens.openSecureLink(context, action) }
    }
}

class ForwardingLoader(
    private val runTask: (String?, suspend () -> Unit) -> Unit,
    private val api: AccountApiClient,
    private val address: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // createForwardingAddress receives the address state and is expected to write the new
        // address into it.
        runTask("Forwarding address created; the previous address is revoked") {
            api.createForwardingAddress(address)
        }
    }
}

class TripSaveAction(
    private val runTask: (String?, suspend () -> Unit) -> Unit,
    private val api: AccountApiClient,
    private val trip: Coupon
) : () -> Unit {
    override fun invoke() {
        runTask("Trip saved") { api.saveTrip(trip) }
    }
}

/** Resets the image editor's zoom and pan. */
class ResetTransformAction(
    private val scale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        // Scale 1 with zero offsets is the identity transform.
        scale.floatValue = 1.0f
        offsetX.floatValue = 0.0f
        offsetY.floatValue = 0.0f
    }
}

internal class SaveDraftAction(
    private val onSave: (Coupon) -> Unit,
    private val draft: CouponDraft,
    private val error: MutableState<String?>
) : () -> Unit {

    override fun invoke() {
        // runCatching covers both building the coupon from the draft and the save callback. A
        // failure without a message falls back to the generic text.
        val failure = runCatching { onSave(draft.toOffer()) }.exceptionOrNull()
        if (failure != null) {
            error.value = failure.message ?: "Check the entered fields"
        }
    }
}

class SelectMessageAction(
    private val message: JSONObject,
    private val selectedId: MutableState<String>,
    private val query: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // getString throws if the message has no "id", and then the query is left as it was.
        selectedId.value = message.getString("id")
        query.value = ""
    }
}

class ConfirmAction(
    private val onDismiss: () -> Unit,
    private val onConfirm: (Coupon) -> Unit,
    private val coupon: Coupon
) : () -> Unit {

    override fun invoke() {
        // Dismisses first, so the dialog is closed even if the confirm callback throws.
        onDismiss()
        onConfirm(coupon)
    }
}

class SelectOptionAction(
    private val onSelect: (String) -> Unit,
    private val option: String,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The menu collapses only after onSelect returns normally.
        onSelect(option)
        expanded.value = false
    }
}

class WalletUpdateAction(
    private val wallet: ComposerViewModel,
    private val api: AccountApiClient,
    private val visible: SnapshotMutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The draft is cleared before the view is hidden.
        wallet.clearDraft(api)
        visible.value = false
    }
}

class WalletRefreshAction(
    private val refreshing: MutableState<Boolean>,
    private val api: AccountApiClient,
    private val wallet: ComposerViewModel
) : () -> Unit {
    override fun invoke() {
        // Clears the refreshing flag before the sync starts, and passes "Wallet refreshed" as its
        // message.
        refreshing.value = false
        OfferSheets.startSync(wallet, api, "Wallet refreshed") { api.refreshWallet() }
    }
}

class BlankCheckAction(
    private val field: State<FieldState>,
    private val isBlank: MutableState<Boolean>,
    private val checked: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Records whether the text is blank at the moment of the click; checked marks that the
        // check has run at least once.
        isBlank.value = field.value.text.isBlank()
        checked.value = true
    }
}

class EditCouponAction(
    private val editor: EditorState,
    private val coupon: Coupon,
    private val editing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The editor gets a fresh draft built from the coupon's JSON before editing mode is
        // switched on.
        editor.state = CouponDraft(coupon.json)
        editing.value = true
    }
}
