package app.offers

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import app.renvavan.CouponEntity
import i8.f_2
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal object AuthorizeAndSyncCoupons {
    /**
     * Starts the Gmail authorization consent flow.
     *
     * @param context    Android context
     * @param intentSender  launcher for the consent-screen intent
     * @param updateError State holder for the error message
     * @param authCodeState State holder whose value goes into the authorization request
     * @param repository Database access functions
     * @param updateStatus State holder passed on to the Gmail scan
     * @param updateResult State holder passed on to the Gmail scan
     */
    suspend fun authorize(
        context: Context,
        intentSender: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        updateError: MutableState<String?>,
        authCodeState: MutableState<String?>,
        repository: AccountRepository,
        updateStatus: MutableState<String?>,
        updateResult: MutableState<String?>
    ) {
        try {
            // Reset to an empty string, not null, so a message left over from an earlier attempt
            // is cleared before this one runs.
            updateError.value = ""
            val authClient = f_2.r(context)
            val request = WalletScreens.buildAuthorizationRequest(authCodeState.value)
            val result = authClient.authorize(request).await()

            val pendingIntent = result.pendingIntent
            if (pendingIntent != null) {
                // Consent screen required – launch it for the user
                intentSender.launch(
                    IntentSenderRequest.Builder(pendingIntent).build()
                )
                // The scan is not run here. It continues in handleAuthorizationResult once the
                // launcher delivers the consent-screen result.
                return
            }

            // Already authorized – proceed directly
            WalletScreens.scanGmail(repository, updateStatus, authCodeState, updateResult, updateError, result)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being shown as a
            // connect error.
            throw e
        } catch (e: Exception) {
            updateError.value = WalletScreens.connectErrorMessage(e)
        }
    }

    /**
     * Called from the intent-sender result callback after the user
     * interacts with the consent screen.
     *
     * @param context    Android context
     * @param result     ActivityResult from the consent screen
     * @param repository Database access functions
     * @param updateStatus State holder passed on to the Gmail scan
     * @param clearAuth  State holder passed on to the Gmail scan
     * @param updateResult State holder passed on to the Gmail scan
     * @param updateError State holder for the error message
     */
    suspend fun handleAuthorizationResult(
        context: Context,
        result: ActivityResult,
        repository: AccountRepository,
        updateStatus: MutableState<String?>,
        clearAuth: MutableState<String?>,
        updateResult: MutableState<String?>,
        updateError: MutableState<String?>
    ) {
        try {
            val authClient = f_2.r(context)
            val authResult = authClient.getAuthorizationResultFromIntent(result.data)
            WalletScreens.scanGmail(repository, updateStatus, clearAuth, updateResult, updateError, authResult)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            updateError.value = WalletScreens.connectErrorMessage(e)
        }
    }

    /**
     * Applies remote changes to store coupon records locally.
     *
     * @param payload        JSON containing the changes array
     * @param client         The app's repository: its DAO and the coupons' image files
     * @param accountId      Current user account's store key
     * @param cursor         Receives the next sync cursor
     */
    suspend fun syncCoupons(
        payload: JSONObject,
        client: OfferStore,
        accountId: String,
        cursor: Ref.LongRef
    ) {
        val db = client.repository
        // Throws JSONException if "changes" or, later, "nextCursor" is missing, and nothing in
        // this method catches it.
        val changes = payload.getJSONArray("changes")

        for (change in changes.toJsonObjects()) {
            val offerId = change.getString("id")
            // Re-read for every change, so a later change sees rows written by earlier changes in
            // the same payload.
            val pendingMutations = db.listMutations(accountId)

            // Records with pending local mutations are left untouched
            val hasPendingMutation = pendingMutations.any { mutation ->
                mutation.path.endsWith("/$offerId")
            }
            if (hasPendingMutation) continue

            // optBoolean yields false when "deleted" is absent, so such a change is saved rather
            // than deleted.
            if (change.optBoolean("deleted")) {
                // Record was remotely deleted.
                client.syncImages(accountId, offerId)
            } else {
                // New or updated record – persist locally
                val offer = change.getJSONObject("offer").toString()
                db.saveCoupon(CouponEntity(accountId, offerId, offer))
            }
        }

        // Update bookmark for incremental sync
        cursor.element = payload.getLong("nextCursor")
        val nextCursor = cursor.element.toString()
        db.saveMeta(MethodMetadata(accountId, "cursor", nextCursor))
    }
}
