// Stands for the Places SDK's Place model under the names the code gives it: x8.j (Place), x8.w0_2 (its AutoValue
// implementation, whose fields z, A, B, a, f, e the code reads), x8.i_2 (Place.Field), x8.h_2
// (Place.BusinessStatus) and x8.y_2 (the CircularBounds implementation's constructor).
package x8

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place

typealias j = Place
typealias w0_2 = Place
typealias i_2 = Place.Field
typealias h_2 = Place.BusinessStatus

/** Place id. */
val Place.z: String? get() = id
/** Place location. */
val Place.A: LatLng? get() = location
/** Place display name. */
val Place.B: String? get() = displayName
/** Place formatted address. */
val Place.a: String? get() = formattedAddress
/** Place business status. */
val Place.f: Place.BusinessStatus? get() = businessStatus
/** Place attributions. */
val Place.e: List<String>? get() = attributions

/** `CircularBounds.newInstance(center, radius)`. */
fun y_2(center: LatLng, radius: Double): CircularBounds = CircularBounds.newInstance(center, radius)
