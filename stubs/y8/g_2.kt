// Stands for the code's y8.g_2, the Places FetchPlaceRequest GeofenceRegistrar's unreached buildRequest builds.
package y8

import com.google.android.gms.tasks.CancellationToken

class g_2(val placeId: String, val placeFields: List<*>, val cancellationToken: CancellationToken?)
