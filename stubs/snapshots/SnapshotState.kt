// Adapter: the global snapshot's lock, its modified set and advanceGlobalSnapshot (SuspendTask 9, reached by no job),
// handing on to Snapshot.sendApplyNotifications, which makes the same check itself.
package snapshots

import androidx.compose.runtime.snapshots.Snapshot

object SnapshotState {
    @JvmField
    val lock = Any()

    @JvmField
    val globalSnapshot = GlobalSnapshotView()

    @JvmStatic
    fun advanceGlobal() = Snapshot.sendApplyNotifications()
}

/** The global snapshot as SuspendTask reads it. */
class GlobalSnapshotView {
    val modified: ModifiedSet? get() = ModifiedSet()
}

/** Whether the global snapshot holds changes not yet applied; the real check is left to sendApplyNotifications. */
class ModifiedSet {
    fun hasEntries() = true
}
