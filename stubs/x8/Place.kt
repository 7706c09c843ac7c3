// Adapter: the code's name x8.y_2 for the Places SDK's CircularBounds implementation's constructor.
package x8

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.CircularBounds

/** `CircularBounds.newInstance(center, radius)`. */
fun y_2(center: LatLng, radius: Double): CircularBounds = CircularBounds.newInstance(center, radius)
