/*
 * Holds a single location reading as its center point, accuracy value and timestamp.
 */
package app.offers

data class DeviceFix(
    val center: LatLng,
    val accuracy: Float,
    val time: Long,
)
