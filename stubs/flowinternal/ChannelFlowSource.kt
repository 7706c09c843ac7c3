// Stand-in: kotlinx.coroutines' ChannelFlowBuilder (a channelFlow's context, capacity, overflow and block), which
// SuspendTask 15 (reached by no job) runs in a producer.
package flowinternal

import kotlin.coroutines.CoroutineContext

class ChannelFlowSource(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val overflow: Any?,
    @JvmField val block: suspend (Any?) -> Any?,
)
