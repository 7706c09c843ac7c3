// Adapter: the code's name for com.google.android.gms.location.Geofence.Builder, whose fields the code sets directly.
package o8

import android.os.SystemClock
import com.google.android.gms.location.Geofence

/** Geofence.Builder: [a] request id, [b] transition types, [c] expiry on the elapsedRealtime clock, [h] loitering delay. */
class i_2 {
    @JvmField var a: String? = null
    @JvmField var b: Int = 0
    @JvmField var c: Long = Long.MIN_VALUE
    @JvmField var h: Int = -1
    private var latitude = 0.0
    private var longitude = 0.0
    private var radius = 0f

    /** `setCircularRegion(lat, lng, radius)`. */
    fun b(lat: Double, lng: Double, radius: Float) {
        latitude = lat
        longitude = lng
        this.radius = radius
    }

    /** `build()`, through the real builder. */
    fun a(): Geofence = Geofence.Builder().setRequestId(a!!).setTransitionTypes(b)
        .setCircularRegion(latitude, longitude, radius)
        .setExpirationDuration(if (c == Long.MIN_VALUE) Geofence.NEVER_EXPIRE else c - SystemClock.elapsedRealtime())
        .apply { if (h >= 0) setLoiteringDelay(h) }
        .build()
}
