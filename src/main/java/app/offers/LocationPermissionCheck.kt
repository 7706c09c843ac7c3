package app.offers

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

// kind 0 handles a captured photo, kind 1 a location permission result.
@Suppress("UNCHECKED_CAST")
class LocationPermissionCheck : (Any?) -> Unit {
    private val kind: Int
    private val context: Context
    private val input: Any?
    private val fineGranted: MutableState<*>
    private val phase: MutableState<*>
    private val error: MutableState<*>
    private val mapState: Any
    private val statusText: Any
    private val restoredScrollPx: MutableState<*>

    /**
     * Kind 1 reuses the fields by slot: fineGranted holds coarseGranted, phase holds fineGranted,
     * error holds deniedPermanently, mapState holds locating, statusText holds searchRevision and
     * restoredScrollPx holds status.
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
        this.fineGranted = coarseGranted
        this.phase = fineGranted
        this.error = deniedPermanently
        this.mapState = locating
        this.statusText = searchRevision
        this.restoredScrollPx = status
    }

    /**
     * Kind 0 stores each argument in the field of the same name.
     */
    constructor(
        input: Uri?,
        fineGranted: MutableState<Uri?>,
        mapState: AccountApiClient,
        context: Context,
        statusText: ProgressState,
        phase: MutableState<*>,
        error: MutableState<*>,
        restoredScrollPx: MutableState<*>,
    ) {
        kind = 0
        this.input = input
        this.fineGranted = fineGranted
        this.mapState = mapState
        this.context = context
        this.statusText = statusText
        this.phase = phase
        this.error = error
        this.restoredScrollPx = restoredScrollPx
    }

    override fun invoke(granted: Any?) {
        when (kind) {
            0 -> {
                val uri = this.input as Uri?
                val accountApiClient = this.mapState as AccountApiClient
                val storeState = this.statusText as ProgressState
                // The result must be a Boolean; the uri is forced non-null only when the photo
                // succeeded, and a false result does nothing.
                if (granted as Boolean) {
                    (this.fineGranted as MutableState<Uri?>).value = uri!!
                    OfferSheets.startSync(
                        storeState,
                        accountApiClient,
                        "Image read on this device. Check all details before saving.",
                        OfferLoadSuspend(
                            accountApiClient,
                            uri,
                            this.context,
                            storeState,
                            this.phase,
                            this.error,
                            this.restoredScrollPx,
                            null
                        )
                    )
                }
            }
            else -> {
                val prefs = this.input as SharedPreferences
                val locating = this.mapState as MutableState<Boolean>
                val searchRevision = this.statusText as MutableIntState
                val coarseGranted = this.fineGranted as MutableState<Boolean>
                // A result of 0 is PERMISSION_GRANTED, so this reads the real grant rather than
                // the callback value.
                coarseGranted.value =
                    ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0
                (this.phase as MutableState<Boolean>).value =
                    ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                // Denied without a rationale to show means the user chose not to be asked again.
                var deniedPermanently = false
                if (!coarseGranted.value) {
                    // Without an Activity the rationale cannot be queried, so the flag stays
                    // false.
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
                val deniedState = this.error as MutableState<Boolean>
                deniedState.value = deniedPermanently
                // Written on every result, so a later grant clears a stored true.
                prefs.edit().putBoolean("denied-permanently", deniedState.value).apply()
                val status = this.restoredScrollPx as MutableState<String>
                if (coarseGranted.value) {
                    locating.value = true
                    // Incrementing changes the revision even when locating was already true, so
                    // each grant gives observers a new value.
                    searchRevision.intValue = searchRevision.intValue + 1
                    status.value = "Finding stores near you\u2026"
                } else {
                    // Shown for any missing coarse grant, whether or not it was denied
                    // permanently.
                    status.value = "Location is off for RenvaVan. Enable it below or search a city or ZIP."
                }
            }
        }
    }
}
