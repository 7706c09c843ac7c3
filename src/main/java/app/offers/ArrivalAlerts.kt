package app.offers

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import org.json.JSONArray
import org.json.JSONObject

/**
 * Settings' "Arrival alerts" switch: on saves `arrivalAlerts` and opens the app's settings page, where
 * location is allowed all the time (DeferredAction4 2); off saves it off (WebViewFactory 0).
 */
@Composable
internal fun ArrivalAlertsSection(repository: AccountApiClient, model: ComposerViewModel) {
    val context = LocalContext.current
    val preferences = remember { mutableStateOf(JSONObject()) }
    LaunchedEffect(repository, model.refreshTick.intValue) { preferences.value = repository.loadJson("preferences") }
    @Suppress("UNCHECKED_CAST")
    val save: (Any?, Any?) -> Any? = { message, block -> startSync(model, repository, message as String?, block as suspend () -> Unit) }
    val asking = remember { mutableStateOf(false) }
    val saving = remember { mutableStateOf(false) }
    val on = preferences.value.optBoolean("arrivalAlerts")
    // The row is the switch, with its label.
    Row(Modifier.toggleable(on, role = Role.Switch) { checked ->
        if (checked) DeferredAction4(context, repository, preferences, asking, save)() else WebViewFactory(context, repository, saving, preferences, save)(false)
    }, verticalAlignment = Alignment.CenterVertically) {
        Text("Arrival alerts", Modifier.weight(1f))
        Switch(on, null)
    }
}

/**
 * Keeps the stores found around [center] as the region the arrival alerts watch: metadata `region`
 * (`lat`, `lng` and its `stores`) and `region-time`.
 */
internal suspend fun AccountApiClient.saveRegion(center: SearchCenter, stores: List<Branch>) {
    val list = stores.map {
        JSONObject().put("id", it.id).put("merchantId", it.merchantId).put("name", it.name).put("address", it.address)
            .put("lat", it.lat).put("lng", it.lng).put("distance", it.distance).put("areaId", it.areaId).put("fetchedAt", it.fetchedAt)
    }
    repository.saveMeta(Metadata(owner, "region", JSONObject().put("lat", center.lat).put("lng", center.lng).put("stores", JSONArray(list)).toString()))
    repository.saveMeta(Metadata(owner, "region-time", System.currentTimeMillis().toString()))
}

/** The stores of the saved region still fresh (Branch.isFresh): the ids geofences and arrivals are matched to. */
suspend fun AccountApiClient.allBranches(): List<Branch> =
    loadJson("region").optJSONArray("stores")?.toJsonObjects().orEmpty().map {
        Branch(it.getString("id"), it.getString("merchantId"), it.optString("name").ifEmpty { null }, it.optString("address").ifEmpty { null },
            it.getDouble("lat"), it.getDouble("lng"), it.getInt("distance"), it.getString("areaId"), it.getLong("fetchedAt"))
    }.filter(Branch::isFresh)

// The repository's members as ArrivalAlertJob names them.

fun AccountApiClient.owner(): String = owner

suspend fun AccountApiClient.json(name: String): JSONObject = loadJson(name)

suspend fun AccountApiClient.coupons(): List<Coupon> = loadCoupons()

/** Whether live store search can run (RegionRefreshWorker's check): the Places key is set. */
fun StoreSearchRepository.isEnabled(): Boolean = hasApiKey()
