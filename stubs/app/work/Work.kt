// Stand-ins: WorkManager's Processor (its lock and execution listeners), ExecutionListener.onExecuted,
// WorkManagerImpl, and the unidentified work item of DispatchRunnable 3 (all reached by no job).
package app.work

import app.model.JobKey

class WorkProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = ArrayList<ExecutionListener>()
}

fun interface ExecutionListener {
    fun onResult(key: JobKey, needsReschedule: Boolean)
}

class WorkStore(@JvmField val workManager: androidx.work.WorkManager)

class WorkItem(@JvmField val value: Any?)
