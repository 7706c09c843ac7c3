// Stand-in: Play services' GoogleMap, the map renderer, which is not here (WalletScreenLambda kind 0 reads it). It
// keeps the settings and the three listeners the code sets through the obfuscated setters d (marker click), c (map
// click) and e (camera idle); nothing draws it.
package com.google.android.gms.maps

class GoogleMap {
    /** The gestures and toolbar the code turns off. */
    class UiSettings {
        var isMapToolbarEnabled = true
        var isRotateGesturesEnabled = true
        var isTiltGesturesEnabled = true
    }

    val uiSettings = UiSettings()

    /** The marker-click listener: a marker's id in, whether the click was handled out. */
    var markerClick: ((String) -> Boolean)? = null
        private set

    /** The map-click listener. */
    var mapClick: (() -> Unit)? = null
        private set

    /** The camera-idle listener. */
    var cameraIdle: (() -> Unit)? = null
        private set

    fun d(listener: ((String) -> Boolean)?) { markerClick = listener }

    fun c(listener: (() -> Unit)?) { mapClick = listener }

    fun e(listener: (() -> Unit)?) { cameraIdle = listener }
}
