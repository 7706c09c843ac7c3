// Stand-in: material3's internal AnchoredDragFinishedSignal (SuspendTask 29's cancel).
package pointer

/** Cancels an anchored drag's scope once its block has finished. */
class ScopeCancelledException : java.util.concurrent.CancellationException("Anchored drag finished")
