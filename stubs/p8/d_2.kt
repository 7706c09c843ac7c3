// Stands for the code's p8.d_2, Maps' IOnMapReadyCallback stub wrapping a callback, in GeofenceRegistrar's unreached
// getMapAsync copy.
package p8

import android.os.IBinder
import android.os.IInterface
import com.google.android.gms.maps.OnMapReadyCallback

class d_2(private val owner: Any?, private val callback: OnMapReadyCallback) : IInterface {
    override fun asBinder(): IBinder? = null
}
