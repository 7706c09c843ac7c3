// Adapter: the code's name he.x_2, in GeofenceRegistrar Maps' RuntimeRemoteException.
package he

typealias x_2 = com.google.android.gms.maps.model.RuntimeRemoteException
