// Adapters: the invented holder node.NodeProperties of ComposeUiNode's Constructor and setters (names.md), as f2.j
// holds them, and a stand-in for compose ui's Owner (internal there), as ComposableLambda (reached by no job) names
// them.
package node

object NodeProperties {
    @JvmField
    val constructor = f2.j.b

    @JvmField
    val setMeasurePolicy = f2.j.f

    @JvmField
    val setLocals = f2.j.e

    @JvmField
    val setKeyHash = f2.j.g

    @JvmField
    val setModifier = f2.j.d
}

/** The owner of a layout tree (AndroidComposeView). */
interface Owner
