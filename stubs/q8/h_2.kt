// Stands for the code's q8.h_2, Maps' IMapViewDelegate proxy as GeofenceRegistrar's unreached getMapAsync copy uses it:
// `zza()` a request parcel, `zzc(code, parcel)` a call.
package q8

import android.os.Parcel

interface h_2 {
    fun zza(): Parcel

    fun zzc(code: Int, data: Parcel)
}
