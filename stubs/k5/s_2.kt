// Adapter: the code's name for androidx.room.RoomDatabase, with its renamed member.
package k5

import androidx.room.RoomDatabase
import androidx.room.useReaderConnection
import androidx.room.useWriterConnection
import androidx.sqlite.SQLiteConnection

abstract class s_2 : RoomDatabase() {
    /** Whether the database is open (`isOpenInternal`), read by BackgroundTaskCoroutine kind 1. */
    fun o(): Boolean = isOpenInternal

    /** Whether this thread is in a transaction, read by BackgroundTaskCoroutine kind 1. */
    fun p(): Boolean = inTransaction()

    /** The block on a reader ([isReadOnly]) or the writer connection. */
    suspend fun v(isReadOnly: Boolean, block: suspend (androidx.room.Transactor) -> Any?): Any? =
        if (isReadOnly) useReaderConnection(block) else useWriterConnection(block)

    /** `internalInitInvalidationTracker`, called from the open delegate when the database opens. */
    fun r(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
