// Stand-ins: WorkManager's WorkGenerationalId, compose ui's content-capture translation step (doTranslation), and
// the unidentified queue of DispatchRunnable 3 (all reached by no job).
package app.model

import android.util.LongSparseArray

data class JobKey(@JvmField val workSpecId: String, @JvmField val generation: Int)

object Modifiers {
    @JvmStatic
    fun update(holder: app.state.StateHolder, values: LongSparseArray<*>) = holder.translate(values)
}

interface WorkQueue {
    fun enqueue(item: app.work.WorkItem, priority: Int)
}
