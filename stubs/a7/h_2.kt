// Stand-in: an unidentified library's handler (LifecycleCallbackObserver kind 1, reached by no job) whose `g`
// posts work on the main thread.
package a7

import android.os.Handler
import android.os.Looper

open class h_2 {
    private val handler = Handler(Looper.getMainLooper())

    fun g(task: Runnable) {
        handler.post(task)
    }
}
