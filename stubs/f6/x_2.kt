// Adapter: the code's name for WorkManager's Logger; `d()` is Logger.get(), its `a` debug.
package f6

object x_2 {
    @JvmStatic
    fun d(): Log = Log

    /** The WorkManager logger's debug level. */
    object Log {
        fun a(tag: String, message: String) {
            androidx.work.Logger.get().debug(tag, message)
        }
    }
}
