// Adapter: R8's name for com.google.android.gms.location.Geofence.
package o8

typealias j = com.google.android.gms.location.Geofence
