// Stand-ins: the flow collectors SuspendTask's kinds make (the code's merged class, kind 1 the constraints listener, 4 an
// interaction host, 5 a press indicator) and the holder of an interaction flow (reached by no job).
package flows

import flow.FlowSource

class CollectorAction(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) : flow.FlowCollectorTarget

/** Holds an interaction source's flow. */
interface FlowHolder {
    fun flow(): FlowSource
}
