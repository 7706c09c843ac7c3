// Stand-in: material3's anchored draggable drag scope (scroll.ScrollDeltaHandler), as TaggedCallback 1 (reached by
// no job) hands it a drag: [state] the draggable, its owner's offset and velocity.
package scroll

class ScrollDeltaHandler(@JvmField val state: DragState)

/** The draggable's state: the delta it takes, and its [owner]. */
class DragState(@JvmField val owner: DragOwner) {
    fun adjustDelta(delta: Float): Float = delta
}

class DragOwner(@JvmField val state: DragValues)

/** Where the draggable is and how fast it moves. */
class DragValues(@JvmField val offset: FloatValue, @JvmField val velocity: FloatValue)

/** A float that is set. */
class FloatValue {
    @JvmField
    var value: Float = 0f

    fun set(newValue: Float) {
        value = newValue
    }
}
