// Stand-ins: WorkManager's Logger (get, debug, the level) and a network
// constraint's request, as SuspendTask 10 and 13 (reached by no job) use them.
package workers

import android.net.NetworkRequest
import android.util.Log

/** WorkManager's logger at debug level. */
class WorkLogger(@JvmField val level: Int) {
    fun debug(tag: String, message: String) {
        if (level <= Log.DEBUG) Log.d(tag, message)
    }

    companion object {
        private val logger = WorkLogger(Log.DEBUG)

        @JvmStatic
        fun get() = logger
    }
}

/** A constraint's network request, when it has one. */
class NetworkConstraints(@JvmField val networkRequest: NetworkRequest?) {
    fun request(): NetworkRequest? = networkRequest
}
