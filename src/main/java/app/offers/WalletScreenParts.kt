package app.offers

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap

// The parts WalletScreenLambda's kinds hand on to: the map's listeners (0), the Gmail consent's result (1), the
// partner-offers switch (3), a picked image (else).

/** Another name the code gives AccountRepository (WalletScreenLambda 1). */
typealias WalletSession = AccountRepository

/** A marker's click selects its store. */
class SelectionListener(private val selected: MutableState<String?>) : (String) -> Boolean {
    override fun invoke(id: String): Boolean {
        selected.value = id
        return true
    }
}

/** A click on the map itself clears the selected store. */
class MapTapListener(
    private val map: GoogleMap,
    private val first: MutableState<*>,
    private val fifth: Any?,
    private val second: MutableState<*>,
    private val selected: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        selected.value = null
    }
}

/** The camera came to rest: the map moved, so its area can be searched again ("Search this area"). */
class MapMoveListener(
    private val map: GoogleMap,
    private val moved: MutableState<*>,
    private val selected: MutableState<String?>,
    private val fourth: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (moved as MutableState<Any?>).value = true
    }
}

/** Takes the map's listeners off again. */
fun clearMapListeners(map: GoogleMap?) {
    map?.d(null)
    map?.c(null)
    map?.e(null)
}

/** Google's authorization asked for a Gmail account (AuthorizeAndSyncCoupons.authorize), the consent dialog's task. */
@Suppress("UNCHECKED_CAST")
class GmailAuthorizeTask(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val error: MutableState<*>,
    private val reconnect: MutableState<*>,
    private val session: WalletSession,
    private val progress: MutableState<*>,
    private val result: MutableState<*>,
    completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() = AuthorizeAndSyncCoupons.authorize(
        context, launcher as ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>, error as MutableState<String?>,
        reconnect as MutableState<String?>, session, progress as MutableState<String?>, result as MutableState<String?>,
    )
}

/** The Gmail consent's result read and the account scanned (AuthorizeAndSyncCoupons.handleAuthorizationResult). */
@Suppress("UNCHECKED_CAST")
class GmailImportTask(
    private val context: Context,
    private val result: ActivityResult,
    private val session: WalletSession,
    private val status: MutableState<String?>,
    private val auth: MutableState<*>,
    private val found: MutableState<*>,
    private val error: MutableState<Any?>,
) : suspend () -> Unit {
    override suspend fun invoke() = AuthorizeAndSyncCoupons.handleAuthorizationResult(
        context, result, session, status, auth as MutableState<String?>, found as MutableState<String?>, error as MutableState<String?>,
    )
}

/** The partner-offers switch: the consent saved and the offers searched again (updateConsent). */
@Suppress("UNCHECKED_CAST")
class PreferenceToggleTask(
    private val api: AccountApiClient,
    private val enabled: Boolean,
    private val enabledState: MutableState<Any?>,
    private val rows: MutableState<String?>,
    private val latestSearch: MutableState<*>,
    private val judgeKey: MutableState<*>,
    private val rankingKeys: MutableState<*>,
) : suspend () -> Unit {
    override suspend fun invoke() = api.updateConsent(
        enabled, enabledState as MutableState<Boolean>, rows as MutableState<List<OfferRow>>, latestSearch as MutableState<String>,
        judgeKey as MutableState<String>, rankingKeys as MutableState<Set<String>>,
    )
}

/** A picked image read on the device into the editor (OfferLoadSuspend kind 0). */
@Suppress("FunctionName")
fun ImageScanTask(api: AccountApiClient, uri: Uri, context: Context, model: ComposerViewModel, scan: MutableState<*>, result: MutableState<*>, loading: MutableState<*>) =
    OfferLoadSuspend(api, uri, context, model, scan, result, loading, null)
