// Stand-in: compose ui's AndroidUiDispatcher (its constructor is private), as ThreadLocalValue 5 (reached by no
// job) makes one for a looper thread: a dispatcher posting to the thread's handler, and its frame clock.
package dispatch

import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiFrameClock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** Runs blocks on [handler]'s thread, with the frame clock of [choreographer]. */
class ChoreographerDispatcher(@JvmField val choreographer: Choreographer, @JvmField val handler: Handler) : CoroutineDispatcher() {
    @JvmField
    val dispatcher = AndroidUiFrameClock(choreographer)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    companion object {
        /** The main thread's dispatcher's holder; none here. */
        @JvmField
        val frameSource: Any? = null
    }
}
