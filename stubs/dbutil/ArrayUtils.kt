// Adapter: the code's name for Room's `withTransaction(db, block)` (DBUtil's helpers), with the caller's continuation.
package dbutil

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.panel.CoroutineLauncher
import kotlin.coroutines.Continuation

object ArrayUtils {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun runInTransaction(db: RoomDatabase, block: Any, completion: Continuation<*>): Any? =
        CoroutineLauncher.call(completion) { db.withTransaction { (block as suspend () -> Any?)() } }
}
