// Stand-in: WorkManager's ListenableWorker as TaggedCallback 17 (reached by no job) records its stop reason
// (mStopReason, private there).
package worker

import java.util.concurrent.atomic.AtomicInteger

class WorkerRun {
    @JvmField
    val stopReason = AtomicInteger(-256)
}
