// Stand-in: WorkManager's WorkerStoppedException (internal there), with the stop reason (TaggedCallback 17).
package work

class StopException(@JvmField val stopReason: Int) : java.util.concurrent.CancellationException()
