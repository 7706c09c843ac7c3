// Adapter: WorkManager's CancelWorkRunnable cancel-by-id (DispatchRunnable 10, reached by no job).
package app.core

import app.work.WorkStore
import java.util.UUID

object LazyFactory {
    @JvmStatic
    fun cancel(store: WorkStore, id: String) {
        store.workManager.cancelWorkById(UUID.fromString(id))
    }
}
