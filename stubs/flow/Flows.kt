// Stand-ins: kotlinx.coroutines' Flow and FlowCollector and its helpers (distinctUntilChanged, emitAll of a producer),
// in the explicit-continuation form SuspendTask 14, 15, 18, 20 and 21 (reached by no job) call them.
package flow

import kotlin.coroutines.Continuation

/** A flow: collect takes the collector and the caller's continuation. */
interface FlowSource {
    fun collect(collector: Any?, completion: Continuation<*>): Any?
}

/** A flow's collector. */
interface FlowCollectorTarget

/** Collects interactions into [list] for an interaction node (kind 3). */
class ListCollector(@JvmField val list: MutableList<Any?>, @JvmField val scope: Any?, @JvmField val target: Any?, @JvmField val kind: Int) : FlowCollectorTarget

object StateFlows {
    /** distinctUntilChanged. */
    @JvmStatic
    fun distinct(source: FlowSource): FlowSource = source

    /** emitAll of a producer's channel into [collector]; the channel is consumed when [consume]. */
    @JvmStatic
    fun emitAllFrom(collector: FlowCollectorTarget, producer: Any?, consume: Boolean, completion: Continuation<*>): Any? = Unit
}
