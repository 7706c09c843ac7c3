// Stand-ins: foundation's ContentInViewNode (bringIntoView's responder: its viewport, request queue and animation)
// and the bounds lambda of a request, as SuspendTask 11 (reached by no job) uses them.
package relocation

import geometry.Bounds
import nodes.TargetCoordinates
import nodes.TargetNode

/** The requests waiting for the viewport to scroll, oldest first. */
class RequestVector {
    private val list = ArrayList<Any?>()

    val size: Int get() = list.size
    val items: Array<Any?> get() = list.toTypedArray()

    fun add(index: Int, item: Any?) = list.add(index, item)

    fun remove(item: Any?) = list.remove(item)
}

class RequestQueue {
    @JvmField
    val requests = RequestVector()
}

/** The scrolling container's node. */
class ContentNode {
    @JvmField
    var viewportSize: Long = 0L

    @JvmField
    val requestQueue = RequestQueue()

    @JvmField
    var animating = false

    /** Whether [bounds] already lie inside a viewport of [size] (packed width and height). */
    fun isVisible(bounds: Bounds, size: Long): Boolean =
        bounds.left >= 0 && bounds.top >= 0 && bounds.right <= (size shr 32).toInt() && bounds.bottom <= (size and 0xffffffffL).toInt()

    fun startAnimation() {
        animating = true
    }
}

/** The bringIntoView responder of a scrolling container. */
class RevealRequester(@JvmField val node: ContentNode)

/** A request's current bounds: the target's, while it is attached. */
class BoundsProvider(@JvmField val requester: RevealRequester, @JvmField val target: TargetNode, @JvmField val coordinates: TargetCoordinates) :
    Function0<Any?> {
    override fun invoke(): Any? = coordinates.invoke() as Bounds?
}
