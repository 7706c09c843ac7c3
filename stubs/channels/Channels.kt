// Adapters and stand-ins: kotlinx.coroutines' channel types as SuspendTask 9, 13 and 15 (reached by no job) use them:
// Channel, ReceiveChannel, its iterator with the caller's continuation, and the producer coroutine of a channel flow.
package channels

import app.panel.CoroutineLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

typealias BufferedQueue = Channel<Any?>
typealias ReceiveSource = kotlinx.coroutines.channels.ReceiveChannel<Any?>

/** A channel's iterator whose hasNext takes the caller's continuation. */
class QueueIterator(queue: BufferedQueue) {
    private val iterator = queue.iterator()

    fun hasNext(completion: Continuation<*>): Any? = CoroutineLauncher.call(completion) { iterator.hasNext() }

    fun next(): Any? = iterator.next()
}

/** The scope a producer block runs in, with the channel it sends to. */
interface ProducerScope : kotlinx.coroutines.CoroutineScope {
    val channel: Channel<Any?>
}

/** The producer coroutine of a channel flow: runs its block in [context], sending to [channel], closed at its end. */
class ProducerJob(private val context: CoroutineContext, override val channel: Channel<Any?>) : ProducerScope {
    override val coroutineContext: CoroutineContext get() = context

    @Suppress("UNCHECKED_CAST")
    fun start(start: CoroutineStart, receiver: Any?, block: Any) {
        launch(start = start) {
            try {
                (block as suspend (Any?) -> Any?)(receiver)
            } finally {
                channel.close()
            }
        }
    }
}
