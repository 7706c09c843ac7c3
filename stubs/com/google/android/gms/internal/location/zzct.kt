// Stands for Play services' geofencing client (`com.google.android.gms.internal.location.zzct`, what
// LocationServices.getGeofencingClient gives): geofencing runs in Play services on a device, which is not here,
// so this class takes the library class's place and records the fences the app adds and removes. A run or test
// fires a transition by sending the PendingIntent's receiver the broadcast Play services would send.
package com.google.android.gms.internal.location

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The geofencing client: fences by request id, each with the PendingIntent its transitions go to. */
class zzct(context: Context) : GeofencingClient {
    constructor(activity: Activity) : this(activity as Context)

    override fun addGeofences(request: GeofencingRequest, intent: PendingIntent): Task<Void?> {
        synchronized(fences) { request.geofences.forEach { fences[it.requestId] = Registered(it, intent) } }
        return Tasks.forResult(null)
    }

    override fun removeGeofences(intent: PendingIntent): Task<Void?> {
        synchronized(fences) { fences.values.removeAll { it.intent == intent } }
        return Tasks.forResult(null)
    }

    override fun removeGeofences(ids: List<String>): Task<Void?> {
        synchronized(fences) { ids.forEach { fences.remove(it) } }
        return Tasks.forResult(null)
    }

    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException("no Play services here")

    /** A fence as Play services holds it. */
    class Registered(val geofence: Geofence, val intent: PendingIntent)

    companion object {
        /** The fences registered on this device, by request id. */
        @JvmStatic
        val fences: MutableMap<String, Registered> = LinkedHashMap()

        /**
         * What Play services does when the device makes [transition] (Geofence.GEOFENCE_TRANSITION_*) at the
         * registered fences [ids], [location] being the fix that triggered it: sends each fence's PendingIntent
         * with GeofencingEvent's extras (the transition, the fences as parcelled bytes, the location).
         */
        @JvmStatic
        fun transition(context: Context, transition: Int, ids: List<String>, location: Location) {
            val found = synchronized(fences) { ids.mapNotNull { fences[it] } }
            val extras = Intent().putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", ArrayList(found.map { SafeParcelableSerializer.serializeToBytes(it.geofence as zzek) }))
                .putExtra("com.google.android.location.intent.extra.triggering_location", location)
            found.map { it.intent }.distinct().forEach { it.send(context, 0, extras) }
        }
    }
}
