// Adapter: R8's name for androidx.room.RoomDatabase, with its renamed member.
package k5

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

abstract class s_2 : RoomDatabase() {
    /** `internalInitInvalidationTracker`, called from the open delegate when the database opens. */
    fun r(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
