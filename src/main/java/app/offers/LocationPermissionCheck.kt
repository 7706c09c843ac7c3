/*
 * Acts as one callback for two kinds of result, selected by which constructor built it. For a
 * photo result, a true argument stores the chosen Uri in the image state and starts
 * OfferSheets.startSync with an OfferLoadSuspend carrying the scan, text and loading states. For a
 * location permission result, it rereads the coarse and fine grants and stores under
 * denied-permanently whether further prompts are blocked. It then either starts a search by
 * raising locating and bumping searchRevision, or sets a fallback status. Fields are loosely typed
 * and cast back in invoke, so each field's meaning depends on kind.
 */
package app.offers

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

// kind 0 handles a captured photo, kind 1 a location permission result.
@Suppress("UNCHECKED_CAST")
class LocationPermissionCheck : (Any?) -> Unit {
    /**
     * Fixed by the constructor: 0 for the photo path, 1 for the permission path; invoke treats any
     * value other than 0 as the permission path.
     */
    private val kind: Int
    private val context: Context
    private val input: Any?
    private val imageOrCoarseGranted: MutableState<*>
    private val scanOrFineGranted: MutableState<*>
    private val textOrDenied: MutableState<*>
    private val clientOrLocating: Any
    private val progressOrRevision: Any
    private val loadingOrStatus: MutableState<*>

    /**
     * Each field holds kind 0's value or kind 1's, as its name says: kind 1 keeps coarseGranted,
     * fineGranted, deniedPermanently, locating, searchRevision and status in the second half of
     * those names.
     */
    constructor(
        context: Context,
        prefs: SharedPreferences,
        coarseGranted: MutableState<Boolean>,
        fineGranted: MutableState<Boolean>,
        deniedPermanently: MutableState<Boolean>,
        locating: MutableState<Boolean>,
        status: MutableState<String>,
        searchRevision: MutableIntState,
    ) {
        kind = 1
        this.context = context
        this.input = prefs
        this.imageOrCoarseGranted = coarseGranted
        this.scanOrFineGranted = fineGranted
        this.textOrDenied = deniedPermanently
        this.clientOrLocating = locating
        this.progressOrRevision = searchRevision
        this.loadingOrStatus = status
    }

    /**
     * Kind 0 keeps the state that shows the photo and the states its reading fills in the first half
     * of the field names.
     */
    constructor(
        input: Uri?,
        imageState: MutableState<Uri?>,
        client: AccountApiClient,
        context: Context,
        progress: ProgressState,
        scanState: MutableState<*>,
        textState: MutableState<*>,
        loadingState: MutableState<*>,
    ) {
        kind = 0
        this.input = input
        this.imageOrCoarseGranted = imageState
        this.clientOrLocating = client
        this.context = context
        this.progressOrRevision = progress
        this.scanOrFineGranted = scanState
        this.textOrDenied = textState
        this.loadingOrStatus = loadingState
    }

    /**
     * The argument is cast to Boolean only on the photo path; the permission path ignores it.
     */
    override fun invoke(granted: Any?) {
        when (kind) {
            0 -> {
                val uri = this.input as Uri?
                val accountApiClient = this.clientOrLocating as AccountApiClient
                val progress = this.progressOrRevision as ProgressState
                // A false result leaves every state untouched and starts no work; when true, input
                // must be non-null or the !! below throws NullPointerException.
                if (granted as Boolean) {
                    (this.imageOrCoarseGranted as MutableState<Uri?>).value = uri!!
                    // The image state is set first, so it already holds the Uri when the sync
                    // begins.
                    OfferSheets.startSync(
                        progress,
                        accountApiClient,
                        "Image read on this device. Check all details before saving.",
                        OfferLoadSuspend(
                            accountApiClient,
                            uri,
                            this.context,
                            progress,
                            this.scanOrFineGranted,
                            this.textOrDenied,
                            this.loadingOrStatus,
                            null
                        )
                    )
                }
            }
            else -> {
                val prefs = this.input as SharedPreferences
                val locating = this.clientOrLocating as MutableState<Boolean>
                val searchRevision = this.progressOrRevision as MutableIntState
                val coarseGranted = this.imageOrCoarseGranted as MutableState<Boolean>
                // The permission is checked again, so this reads the real grant rather than
                // the callback value.
                coarseGranted.value =
                    ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                (this.scanOrFineGranted as MutableState<Boolean>).value =
                    ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                // Denied without a rationale to show means the user chose not to be asked again.
                var deniedPermanently = false
                // The rationale is consulted only when coarse access is missing; a grant always
                // leaves deniedPermanently false.
                if (!coarseGranted.value) {
                    // Without an Activity the rationale cannot be queried, so a non-Activity
                    // context always records false.
                    val activity = context as? Activity
                    if (activity != null &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            "android.permission.ACCESS_COARSE_LOCATION"
                        )
                    ) {
                        deniedPermanently = true
                    }
                }
                val deniedState = this.textOrDenied as MutableState<Boolean>
                deniedState.value = deniedPermanently
                // Written on every result, so a later grant clears a stored true; apply() saves
                // asynchronously.
                prefs.edit().putBoolean("denied-permanently", deniedState.value).apply()
                val status = this.loadingOrStatus as MutableState<String>
                // Coarse access alone is enough to start a search; fine access is recorded but not
                // required here.
                if (coarseGranted.value) {
                    locating.value = true
                    // Each granted result bumps the revision by one, for example from 3 to 4, even
                    // when locating was already true.
                    searchRevision.intValue = searchRevision.intValue + 1
                    status.value = "Finding stores near you\u2026"
                } else {
                    status.value = "Location is off for RenvaVan. Enable it below or search a city or ZIP."
                }
            }
        }
    }
}
