// Stand-ins: compose ui's LayoutNode (its modifier) and its weak reference, as TaggedCallback 6 and 12 (reached by
// no job) use them.
package node

import androidx.compose.ui.Modifier

class LayoutNode {
    @JvmField
    var modifier: Modifier = Modifier

    fun setModifier(value: Modifier) {
        modifier = value
    }
}

typealias WeakHandle = java.lang.ref.WeakReference<Any?>
