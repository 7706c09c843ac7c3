// Stand-in: the code's name for Room's suspending-transaction block (BackgroundTaskCoroutine kind 1, reached by no job):
// it runs [action] in an immediate transaction of the connection it is given; [sync] tells whether the
// invalidation tracker is synced first.
package q5

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.immediateTransaction

class a_2(
    private val sync: Boolean,
    private val database: RoomDatabase,
    completion: Any?,
    private val action: suspend () -> Any?,
) : suspend (Transactor) -> Any? {
    override suspend fun invoke(transactor: Transactor): Any? {
        if (sync) database.invalidationTracker.refreshAsync()
        return transactor.immediateTransaction { action() }
    }
}
