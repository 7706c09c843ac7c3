// Adapter: R8's name for androidx.room.RoomOpenDelegate (parameters swapped), with its renamed methods.
package j5

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import k5.u_2

abstract class x_2(identityHash: String, version: Int, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {
    abstract fun a(connection: SQLiteConnection)
    abstract fun c(connection: SQLiteConnection)
    abstract fun r(connection: SQLiteConnection)
    abstract fun s(connection: SQLiteConnection)
    abstract fun t(connection: SQLiteConnection)
    abstract fun u(connection: SQLiteConnection)
    abstract fun v(connection: SQLiteConnection): u_2

    override fun createAllTables(connection: SQLiteConnection) = a(connection)
    override fun dropAllTables(connection: SQLiteConnection) = c(connection)
    override fun onCreate(connection: SQLiteConnection) = r(connection)
    override fun onOpen(connection: SQLiteConnection) = s(connection)
    override fun onPostMigrate(connection: SQLiteConnection) = t(connection)
    override fun onPreMigrate(connection: SQLiteConnection) = u(connection)
    override fun onValidateSchema(connection: SQLiteConnection): u_2 = v(connection)
}
