// Adapters: foundation's DragScope, and material3's internal AnchoredDragFinishedSignal (SuspendTask 29's cancel).
package pointer

typealias PointerScope = androidx.compose.foundation.gestures.DragScope

/** Cancels an anchored drag's scope once its block has finished. */
class ScopeCancelledException : java.util.concurrent.CancellationException("Anchored drag finished")

/** compose ui's AwaitPointerEventScope. */
typealias PointerEventScope = androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** compose ui's PointerInputChange. */
typealias PointerChange = androidx.compose.ui.input.pointer.PointerInputChange
