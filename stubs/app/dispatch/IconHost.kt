// Stand-ins: the unidentified library classes of DispatchRunnable kind 0 (reached by no job): a host with its
// executor, the content it runs and the task that runs it there.
package app.dispatch

import java.util.concurrent.Executor

class IconHost(@JvmField val executor: Executor) {
    companion object {
        @JvmField
        val STATE = 0
    }
}

interface IconContent {
    fun run(host: IconHost)
}

class IconTask(@JvmField val content: IconContent, @JvmField val host: IconHost) : Runnable {
    override fun run() = content.run(host)
}
