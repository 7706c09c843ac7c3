// Stand-ins: the library classes kept in app.core beside TaggedCallback (foundation's bringIntoView queue and
// request, a drag's delta, the draggable node, a scroll accumulator, the text input's and the menu's small lambdas),
// as TaggedCallback's kinds (reached by no job) read them; the sheet state's draggable as it names them.
package app.core

import androidx.compose.foundation.gestures.Orientation

/** The bringIntoView requests of a node (its queue): [requests] those waiting. */
class BoxAligner {
    @JvmField
    val requests = ArrayList<AlignRequest>()
}

/** A bringIntoView request. */
class AlignRequest

/** A drag's delta (DragEvent.DragDelta): [offset] packed. */
class DragDelta(@JvmField val offset: Long)

/** A draggable node: the axis it drags along. */
class ScrollableNode(@JvmField val orientation: Orientation)

/** The scroll defaults a drag reads. */
object ScrollDefaults {
    @JvmField
    val config: Any? = null
}

/** Deltas waiting to be handed on: [pending] their sum. */
class ScrollAccumulator {
    @JvmField
    var pending: Float = 0f
}

/** The text input service's small lambdas: kind 9 stops input on [host]. */
class TaggedFunction(@JvmField val host: platform.TextInputHost, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        host.service.input.stop()
        return Unit
    }
}

/** A context menu item's label: kind 11 the item's text. */
class MenuLabelLambda(@JvmField val item: textfield.MenuItem, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = item.name
}

/** The sheet state's draggable state, as [material.SheetStateHolder] names it. */
val s0.h5_2.state: s0.h5_2.Draggable get() = b

/** A float state's value, read as a call. */
fun androidx.compose.runtime.MutableFloatState.floatValue(): Float = floatValue
