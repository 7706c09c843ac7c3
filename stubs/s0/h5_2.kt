// Stand-in: the code's name for material3's SheetState (its constructor and draggable state are internal), as
// DispatchLambda 7 and 8 (reached by no job) read it: [b] its draggable state, whose [Draggable.d] says whether a
// value may be taken.
package s0

class h5_2(@JvmField val b: Draggable) {
    /** The sheet's anchored draggable state: [d] its confirmValueChange, [offset] where it is now. */
    class Draggable(@JvmField val d: Function1<Any?, Any?>) {
        @JvmField
        val offset = v0.y0_2(Float.NaN)
    }
}
