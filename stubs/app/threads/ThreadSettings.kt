// Stand-ins: Firebase's CustomThreadFactory settings and its DelegatingScheduledFuture (DispatchRunnable 15 and its
// last kind, reached by no job).
package app.threads

import android.os.StrictMode

class ThreadSettings(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)

class TaskFuture : app.future.ResultFuture()
