// Stand-in: foundation's SelectionManager (internal there), as ComposableLambda 4 and TaggedCallback 18 (reached by
// no job) name it: the selection it holds.
package selection

class SelectionManager {
    @JvmField
    var selection: Any? = null

    fun setSelection(value: Any?) {
        selection = value
    }
}
