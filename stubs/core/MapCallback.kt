// Adapter: a readable name the code gives com.google.android.gms.maps.OnMapReadyCallback.
package core

typealias MapCallback = com.google.android.gms.maps.OnMapReadyCallback
