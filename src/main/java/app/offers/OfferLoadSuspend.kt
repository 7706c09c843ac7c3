/*
 * Runs one of two suspend jobs picked by kind. Kind 0 loads a preview on the IO dispatcher, scans
 * the uri on device, publishes the scan and its text, seeds the repository's draft model and
 * finally sets the loading flag. Kind 1 fills resultsState from a text search or, with no text,
 * from the area shown on the map, and may then move the camera. The public constructors fix kind
 * and fill only the slots their job reads, leaving the rest null for invoke to assert with !!.
 */
package app.offers

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfferLoadSuspend private constructor(
    private val kind: Int,
    private val client: AccountApiClient,
    private val textState: MutableState<String>,
    private val uri: Uri?,
    private val context: Context?,
    private val repository: OffersRepository?,
    private val scanState: MutableState<ScanResult2?>?,
    private val loadingState: MutableState<Boolean>?,
    private val keywordState: MutableState<String>?,
    private val resultsState: MutableState<List<Place>>?,
    private val labelState: MutableState<String>?,
    private val cameraState: MutableState<CameraState?>?,
    private val areaState: MutableState<MapArea?>?,
) : suspend () -> Unit {
    /**
     * Kind 0: resultState becomes textState, which later receives the scanned text; all map-search
     * slots stay null.
     */
    constructor(
        client: AccountApiClient,
        uri: Uri,
        context: Context,
        repository: OffersRepository,
        scanState: MutableState<ScanResult2?>,
        resultState: MutableState<String>,
        loadingState: MutableState<Boolean>,
    ) : this(0, client, resultState, uri, context, repository, scanState, loadingState, null, null, null, null, null)

    /** kind 0 as the camera's result builds it: its states untyped, and the unused completion of the suspend lambda it was. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        client: AccountApiClient,
        uri: Uri,
        context: Context,
        repository: OffersRepository,
        scanState: MutableState<*>,
        resultState: MutableState<*>,
        loadingState: MutableState<*>,
        completion: Continuation<*>?,
    ) : this(client, uri, context, repository, scanState as MutableState<ScanResult2?>, resultState as MutableState<String>, loadingState as MutableState<Boolean>)

    /**
     * Kind 1: uri, context, repository, scanState and loadingState stay null, and only the search
     * branch runs.
     */
    constructor(
        client: AccountApiClient,
        textState: MutableState<String>,
        keywordState: MutableState<String>,
        resultsState: MutableState<List<Place>>,
        labelState: MutableState<String>,
        cameraState: MutableState<CameraState?>,
        areaState: MutableState<MapArea?>,
    ) : this(1, client, textState, null, null, null, null, null, keywordState, resultsState, labelState, cameraState, areaState)

    /** kind 1 as StoreSearchJob builds it: its states untyped, and the unused completion of the suspend lambda it was. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        client: AccountApiClient,
        textState: MutableState<*>,
        keywordState: MutableState<*>,
        resultsState: MutableState<*>,
        labelState: MutableState<*>,
        cameraState: MutableState<*>,
        areaState: MutableState<*>,
        completion: Continuation<*>?,
    ) : this(
        client, textState as MutableState<String>, keywordState as MutableState<String>, resultsState as MutableState<List<Place>>,
        labelState as MutableState<String>, cameraState as MutableState<CameraState?>, areaState as MutableState<MapArea?>,
    )

    override suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val scanState = scanState!!
                // The scan starts only after loadPreview returns; its result is discarded.
                withContext(Dispatchers.IO) { client.loadPreview(uri!!) }
                val scan: ScanResult2
                // On failure the manual-entry status is shown and the exception rethrown, so
                // scanState, the text, the draft and the loading flag stay as they were.
                try {
                    scan = DeviceScanner.scan(context!!, uri!!)
                } catch (e: Exception) {
                    Strings.showStatus(client, "Needs manual entry")
                    throw e
                }
                scanState.value = scan
                val current = scanState.value
                // With a barcode the status reads "Read on device · barcode verified", otherwise
                // just "Read on device".
                Strings.showStatus(client, "Read on device" + if (current?.barcode != null) " \u00b7 barcode verified" else "")
                textState.value = scanState.value!!.text
                repository!!.getDraftModel().inferFromText(textState.value, scanState.value?.barcode)
                // Set last, so it turns true only when every step above succeeded.
                loadingState!!.value = true
            }
            else -> {
                val resultsState = resultsState!!
                val labelState = labelState!!
                val cameraState = cameraState!!
                val keywordState = keywordState!!
                // Whitespace-only text counts as blank and takes the map-area path.
                if (textState.value.isBlank()) {
                    // Without typed text, search the area currently shown on the map.
                    val area = areaState!!.value ?: cameraState.value?.area
                        ?: throw IllegalStateException("Enter a city or ZIP, or use your location first.")
                    val radius = area.radius
                    // The negated test also rejects a NaN radius; 15000.0 passes while 15000.1
                    // throws.
                    if (!(radius <= 15000.0)) {
                        throw IllegalArgumentException("Zoom in on the map or enter a place.")
                    }
                    // This path replaces results and label but never moves the camera.
                    resultsState.value = Strings.searchArea(client, area.center, radius, keywordState.value)
                    labelState.value = "Map area"
                    return
                }
                resultsState.value = Strings.searchPlaces(client, textState.value, keywordState.value)
                labelState.value = textState.value.trim()
                // Without a last location the results and label stay set but the camera is left
                // alone.
                val point = client.lastLocation?.point ?: return
                var radius: Double
                // With a keyword the radius spans the farthest result, kept between 700 and 9000:
                // farthest 300 gives 700, 4200 gives 4200, 12000 gives 9000, and no results gives
                // 2500; without a keyword it is a flat 5000.
                if (keywordState.value.isNotBlank()) {
                    val farthest = resultsState.value.maxOfOrNull { it.distance }
                    radius = maxOf(700.0, farthest ?: 2500.0)
                    if (radius > 9000.0) {
                        radius = 9000.0
                    }
                } else {
                    radius = 5000.0
                }
                Strings.moveCamera(cameraState, point, radius)
            }
        }
    }
}
