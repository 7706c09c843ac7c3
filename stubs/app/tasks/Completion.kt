// Stand-in: the unidentified completion signal of DispatchRunnable 7 (reached by no job).
package app.tasks

import java.util.concurrent.CountDownLatch

class Completion {
    @JvmField
    val latch = CountDownLatch(1)

    fun signal() = latch.countDown()
}
