/*
 * Draws one lazy-list item for the nearby-stores screen from MutableState holders that the caller
 * passes in: a location button, a caption, and a map box with overlays. Each state value read
 * during composition makes the item recompose when that value changes. Click and map handlers are
 * built inside remember, so the same handler object is reused across recompositions until its
 * listed keys change. The handlers are given the same state holders that this item reads, which
 * ties their effects to the labels, caption and overlays drawn here.
 */
package app.offers

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

/** Location button, status caption and the nearby-stores map, shown as one lazy-list item. */
class NearbyStoresItem(
    val followingLocation: MutableState<Boolean>,
    val context: Context,
    val prefs: SharedPreferences,
    val permissionLauncher: ManagedActivityResultLauncher<*, *>,
    val locationRequest: MutableIntState,
    val mapSize: Float,
    val locationEnabled: MutableState<Boolean>,
    val locationGranted: MutableState<Boolean>,
    val deniedPermanently: MutableState<Boolean>,
    val isSearching: MutableState<Boolean>,
    val statusMessage: MutableState<String>,
    val preciseLocation: MutableState<Boolean>,
    val stores: ArrayList<NearbyStore>,
    val favoriteIds: Set<String>,
    val coroutineScope: CoroutineScope,
    val lazyListState: LazyListState,
    val title: MutableState<String?>,
    val repository: AccountApiClient,
    val searchText: MutableState<String>,
    val userLocation: MutableState<MapPoint?>,
    val selectedStore: MutableState<NearbyStore?>,
    val mapLoaded: MutableState<Boolean>,
    val searchRadius: MutableState<MapArea?>,
    val showSearchArea: MutableState<Boolean>,
    val storeResult: MutableState<List<Branch>>,
    val emptyMessage: MutableState<String?>
) {
    /**
     * Stacks the button, caption and map with 8 dp between them. Every label is recomputed from
     * current state values on each recomposition.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Checks run in order and the first match wins: locationEnabled off with locationGranted on
            // comes first, then deniedPermanently on with locationGranted off, else the default label.
            val buttonText = if (!locationEnabled.value && locationGranted.value) {
                "Turn on phone location"
            } else if (deniedPermanently.value && !locationGranted.value) {
                "Enable location in Settings"
            } else {
                "Use my location"
            }
            // deniedPermanently and locationGranted are captured but are not keys. They are passed
            // as holders, so the handler can read their values later rather than a snapshot taken
            // now.
            val onUseMyLocation = remember(followingLocation, context, prefs, permissionLauncher, locationRequest) {
                UseMyLocationClick(
                    context,
                    prefs,
                    permissionLauncher,
                    followingLocation,
                    deniedPermanently,
                    locationGranted,
                    locationRequest
                )
            }
            // The test tag lets UI tests find this button. The fourth argument is false while a
            // search is running.
            IconTextButton(
                buttonText,
                onUseMyLocation,
                Modifier.fillMaxWidth().testTag("use-my-location"),
                !isSearching.value,
                Icons.Filled.MyLocation
            )
            // The first true branch wins, so the search status only shows once locationGranted and
            // locationEnabled are both true, and the precise-location hint only when not searching
            // and still following.
            val caption = when {
                !locationGranted.value -> "Allow location to show stores near you. You can also search a city or ZIP."
                !locationEnabled.value -> "Phone location is off. Turn it on to find nearby stores."
                isSearching.value -> statusMessage.value
                // Example: with location granted and enabled, no search running, and not
                // following, this browsing caption shows whatever preciseLocation holds.
                !followingLocation.value -> "Browsing the map \u00b7 tap Use my location to follow you again."
                !preciseLocation.value ->
                    "Using approximate location \u00b7 enable Precise in Android settings for closer results."
                else -> "Following your location"
            }
            Text(
                caption,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // The box height is mapSize in dp, so 320f gives a 320 dp tall map. Clip and border
            // use the same LocalAppStyle shape, so the outline follows the clipped corners.
            Box(
                Modifier.fillMaxWidth()
                    .height(mapSize.dp)
                    .clip(LocalAppStyle.current.shape)
                    .border(1.dp, LocalAppStyle.current.outline, LocalAppStyle.current.shape)
                    .testTag("nearby-map")
            ) {
                // Both values are read once here, so the map gets one consistent pair for this
                // composition. Only the selected store's id is passed on.
                val location = userLocation.value
                val selectedId = selectedStore.value?.id
                // The handler is keyed on coroutineScope and lazyListState only. selectedStore is
                // handed over as a holder, so a new selection does not rebuild the handler.
                val onStoreClick = remember(coroutineScope, lazyListState) {
                    StoreMarkerClick(coroutineScope, selectedStore, lazyListState)
                }
                // The lambda is remembered with no keys, so the same instance goes to the map on
                // every recomposition. It only stores the loaded flag.
                val onMapLoaded = remember { { loaded: Boolean -> mapLoaded.value = loaded } }
                // The camera handler gets the searchRadius and showSearchArea holders, which the
                // search overlay below reads to decide whether it appears.
                val onCameraMoved = remember(followingLocation) {
                    MapCameraMoved(searchRadius, showSearchArea, followingLocation)
                }
                // The last argument is true only when location is both granted and enabled. For
                // example, granted with phone location off gives false.
                NearbyStoresMap(
                    stores,
                    Modifier.fillMaxSize(),
                    location,
                    selectedId,
                    favoriteIds,
                    onStoreClick,
                    onMapLoaded,
                    onCameraMoved,
                    locationGranted.value && locationEnabled.value
                )
                // The overlay needs both the visible flag and a non-null radius. This null check
                // is what lets the !! on the next line hold.
                if (showSearchArea.value && searchRadius.value != null) {
                    // Searching is only offered for areas up to 15 km across
                    val canSearch = !isSearching.value && searchRadius.value!!.radius <= 15000.0
                    // storeResult, isSearching, statusMessage and showSearchArea are passed as
                    // holders and are not keys, so changes to their values do not rebuild the
                    // handler.
                    val onSearchArea = remember(followingLocation, title, coroutineScope, repository, searchText) {
                        SearchAreaClick(
                            coroutineScope,
                            searchRadius,
                            followingLocation,
                            title,
                            repository,
                            searchText,
                            storeResult,
                            isSearching,
                            statusMessage,
                            showSearchArea
                        )
                    }
                    // The button is pinned to the top centre of the map. SearchAreaLabel receives
                    // the radius holder rather than its value and reads it itself.
                    Button(
                        onSearchArea,
                        Modifier.align(Alignment.TopCenter).padding(top = 12.dp),
                        enabled = canSearch
                    ) {
                        SearchAreaLabel(searchRadius)
                    }
                }
                // The hint card shows only while no user location is known and no search is
                // running. During a search, the progress bar shows instead.
                if (userLocation.value == null && !isSearching.value) {
                    Surface(
                        Modifier.align(Alignment.Center).padding(24.dp),
                        shape = RoundedCornerShape(20.dp),
                        tonalElevation = 4.dp
                    ) {
                        LocationHint(emptyMessage)
                    }
                }
                // It is drawn last in the Box, so the bar sits on top of the map and the search
                // button along the top edge.
                if (isSearching.value) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter))
                }
            }
        }
    }
}
