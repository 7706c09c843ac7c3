// Stand-ins: WorkManager's network-request constraint tracking (NetworkRequestConstraintController, its shared
// and individual callbacks, ConstraintsState, the combined constraints flow), as SuspendTask 13 and 14 (reached by
// no job: the app's work runs without network constraints) take them.
package constraints

import android.net.ConnectivityManager
import android.net.NetworkRequest
import flow.FlowSource
import kotlin.coroutines.Continuation

/** Logs under WorkManager's tag for the network constraint. */
object NetworkLog {
    @JvmField
    val TAG = "NetworkRequestConstraintController"
}

/** The one default-network callback that all requests share from API 30 on, and the listeners it reports to. */
class SharedNetworkCallback private constructor() : ConnectivityManager.NetworkCallback() {
    companion object {
        @JvmField
        val INSTANCE = SharedNetworkCallback()

        @JvmField
        val lock = Any()

        @JvmField
        val requests = LinkedHashMap<NetworkRequest, Function1<Any?, Any?>>()
    }
}

/** A request's own network callback below API 30, reporting to [onChange]. */
class NetworkCallbackWrapper(@JvmField val onChange: Function1<Any?, Any?>) : ConnectivityManager.NetworkCallback() {
    companion object {
        @JvmField
        var count = 0
    }
}

/** The network constraint's controller and the connectivity service it registers with. */
class NetworkController(@JvmField val connectivityManager: ConnectivityManager)

/** A constraint's state (met, or not met with a reason code). */
class ConstraintResult(@JvmField val reason: Int)

/** Told when the constraints of a job change. */
interface ConstraintListener

/** The close action of a callbackFlow: runs its unregister step. */
class CloseAction(@JvmField val kind: Int, @JvmField val action: Function0<Any?>) : Function0<Any?> {
    override fun invoke(): Any? = action()
}

/** A flow built over flows (combine) or over a producer block (snapshotFlow). */
class FlowAdapter(@JvmField val sources: Any?, @JvmField val kind: Int) : FlowSource {
    constructor(source: Any?) : this(source, 1)

    override fun collect(collector: Any?, completion: Continuation<*>): Any? = Unit
}
