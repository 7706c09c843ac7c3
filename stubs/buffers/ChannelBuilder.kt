// Adapter: the code's name for kotlinx.coroutines' `Channel(capacity, onBufferOverflow)` factory (SuspendTask 15).
package buffers

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object ChannelBuilder {
    /** The channel of [capacity]; the mask's defaults leave onUndeliveredElement unset. */
    @JvmStatic
    fun create(capacity: Int, mask: Int, overflow: Any?): Channel<Any?> = Channel(capacity, overflow as? BufferOverflow ?: BufferOverflow.SUSPEND)
}
