// Stands for the map drawing of the Nearby area (the Maps SDK's GoogleMap, which needs Play services and a
// renderer): the stores are shown as a list of markers with their names, the user's location as one more, and
// the camera is kept as a state (CameraState) that zooming in and out changes and reports as the code reads it.
package app.offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The map: a marker per store (a tap on one calls [onStoreClick]), the user's location when [myLocationEnabled],
 * and the camera, which starts 4 km around the user's last search and which Zoom in / Zoom out change,
 * reporting the area then shown through [onCameraMoved].
 */
@Composable
fun NearbyStoresMap(
    stores: List<NearbyStore>,
    modifier: Modifier,
    location: MapPoint?,
    selectedId: String?,
    favoriteIds: Set<String>,
    onStoreClick: (NearbyStore) -> Unit,
    onMapLoaded: (Boolean) -> Unit,
    onCameraMoved: (MapArea) -> Unit,
    myLocationEnabled: Boolean,
) {
    LaunchedEffect(Unit) { onMapLoaded(true) }
    val center = stores.firstOrNull()?.let { SearchCenter(it.lat, it.lng) }
    var camera by remember { mutableStateOf<CameraState?>(null) }
    Column(modifier.padding(top = 48.dp, start = 12.dp, end = 12.dp)) {
        Row {
            for ((label, factor) in listOf("Zoom in" to 0.5, "Zoom out" to 2.0)) {
                TextButton(onClick = {
                    val area = camera?.area ?: center?.let { MapArea(it, 4_000.0) } ?: return@TextButton
                    camera = CameraState(MapArea(area.center, area.radius * factor))
                    onCameraMoved(camera!!.area)
                }) { Text(label) }
            }
        }
        if (myLocationEnabled && location != null) Text("\u25C9 ${location.name}", Modifier.testTag("map-marker"))
        LazyColumn {
            items(stores, key = { it.id }) { store ->
                val mark = if (store.id == selectedId) "\u25B6" else if (store.merchantId in favoriteIds) "\u2605" else "\u25CF"
                Text("$mark ${store.name ?: store.merchantId}", Modifier.testTag("map-marker").clickable { onStoreClick(store) })
            }
        }
    }
}
