// Stand-ins: WorkManager's ForegroundUpdater and the tag of WorkForegroundRunnable (SuspendTask 10).
package updates

interface ForegroundUpdater

object ForegroundTags {
    @JvmField
    val TAG = "WorkForegroundRunnable"
}
