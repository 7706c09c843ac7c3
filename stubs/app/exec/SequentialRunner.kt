// Stand-in: Room's TransactionExecutor (DispatchRunnable 4, reached by no job): runs its tasks one after another.
package app.exec

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SequentialRunner(private val executor: Executor) {
    private val tasks = ArrayDeque<Runnable>()

    @Synchronized
    fun scheduleNext() {
        tasks.poll()?.let { executor.execute(it) }
    }
}
