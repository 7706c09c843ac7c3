// Adapter: the code's call of GeofencingRequest's package-private constructor, its arguments in another order
// (`GeofencingRequest(list, initialTrigger, tag)`); built through the public builder.
package o8

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest

fun k(initialTrigger: Int, tag: String?, geofences: List<Geofence>): GeofencingRequest =
    GeofencingRequest.Builder().setInitialTrigger(initialTrigger).addGeofences(geofences).build()
