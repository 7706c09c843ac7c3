/*
 * Gets a device location fix, checks that it is recent and precise enough, then finds stores
 * around it and reloads geofences. Progress is reported through status. Failures are thrown with
 * messages meant for the user.
 */
package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState
import app.async.GeofenceRegistrar
import kotlinx.coroutines.TimeoutCancellationException
import java.lang.IllegalArgumentException
import java.lang.IllegalStateException
import kotlin.math.max

suspend fun AccountDeleter.loadNearbyStores(
    customFix: Boolean,
    context: Context,
    status: MutableState<String?>,
    search: MutableState<MapSearch?>,
    customLocation: MutableState<Boolean>,
    nearTitle: MutableState<String>,
    nearbyQuery: MutableState<String>,
    nearby: MutableState<List<NearbyStore>>,
) {
    status.value = "Finding your location…"
    val fix = try {
        locationClient.awaitLocation()
    } catch (e: TimeoutCancellationException) {
        throw IllegalStateException("Location timed out. Try again or search a place.")
    }
    if (fix == null) throw IllegalStateException("Location unavailable. Search a city or ZIP instead.")
    val accuracy = fix.accuracy.toDouble()
    val age = System.currentTimeMillis() - fix.time
    // An accuracy that is not a number is rejected too
    if (age !in -30_000L..180_000L || !(accuracy <= 10_000.0)) throw IllegalArgumentException("Waiting for a current location. Try again.")
    val position = fix.center
    // A new sample is recorded for a custom fix, when there is no prior search, or when the prior
    // search center is over 1,500 m away. It uses the larger of 4,000 m and the accuracy.
    val needsSync = customFix || search.value?.let {
        distanceMeters(it.area.center.lat, it.area.center.lng, position.lat, position.lng) > 1_500.0
    } ?: true
    if (needsSync) addSample(search, position, max(4_000.0, accuracy))
    nearTitle.value = if (customLocation.value) "Near you" else "Near your approximate location"
    status.value = "Finding stores near you…"
    nearby.value = searchNearbyStores(SearchCenter(position.lat, position.lng), nearbyQuery.value)
    GeofenceRegistrar(context, this).reloadGeofences()
}
