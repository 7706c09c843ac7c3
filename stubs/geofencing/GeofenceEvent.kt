// Adapter: a readable name the code gives com.google.android.gms.location.GeofencingEvent.
package geofencing

typealias GeofenceEvent = com.google.android.gms.location.GeofencingEvent
