/*
 * Room open delegate for a version-1 schema with three tables. coupons and metadata are keyed by
 * owner plus id or name, and mutations by key, with a nullable error column. Room calls
 * createAllTables on a fresh database and dropAllTables for destructive resets. onValidateSchema
 * compares each live table with the expected TableInfo and reports the first mismatch.
 */
package app.offers

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.renvavan.PocketDatabase_Impl

/**
 * Arguments are the schema version and two hash strings. The first is the one createAllTables
 * writes into room_master_table.
 */
class PocketDatabaseOpenDelegate(private val database: PocketDatabase_Impl) :
    RoomOpenDelegate(1, "3032406612a7a36e2f7e58f3225e4716", "56c598e2bd7960a7e1499b15792e97d9") {
    /**
     * No extra work on create or after migration; the tables come from createAllTables.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `coupons` (`owner` TEXT NOT NULL, `id` TEXT NOT NULL, `body` TEXT NOT NULL, PRIMARY KEY(`owner`, `id`))"
        )
        // error is the only column without NOT NULL, so a mutation can be stored before any error
        // is known.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `mutations` (`key` TEXT NOT NULL, `owner` TEXT NOT NULL, `path` TEXT NOT NULL, `method` TEXT NOT NULL, `body` TEXT NOT NULL, `error` TEXT, PRIMARY KEY(`key`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `metadata` (`owner` TEXT NOT NULL, `name` TEXT NOT NULL, `body` TEXT NOT NULL, PRIMARY KEY(`owner`, `name`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Row 42 stores the identity hash. It must stay identical to the identity hash passed to
        // the superclass.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3032406612a7a36e2f7e58f3225e4716')"
        )
    }

    /**
     * room_master_table is left in place. createAllTables recreates it with IF NOT EXISTS and
     * replaces row 42.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `coupons`")
        connection.execSQL("DROP TABLE IF EXISTS `mutations`")
        connection.execSQL("DROP TABLE IF EXISTS `metadata`")
    }

    override fun onOpen(connection: SQLiteConnection) {
        this.database.r(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Tables are checked in the order coupons, mutations, metadata. Each later table is read only
     * if the earlier ones matched.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val columns = LinkedHashMap<String, TableInfo.Column>()
        // TableInfo.Column takes name, type, notNull and primary key position. Positions 1 and 2
        // make owner then id the composite key, matching PRIMARY KEY(owner, id); 0 marks a column
        // outside the key.
        columns.put("owner", TableInfo.Column("owner", "TEXT", true, 1, null, 1))
        columns.put("id", TableInfo.Column("id", "TEXT", true, 2, null, 1))
        columns.put("body", TableInfo.Column("body", "TEXT", true, 0, null, 1))
        // Foreign keys and indices are expected to be empty, so any found on the live table count
        // as a mismatch.
        val expectedInfo = TableInfo("coupons", columns, LinkedHashSet(), LinkedHashSet())
        val existingInfo = TableInfo.read(connection, "coupons")
        // On mismatch the message embeds both the expected and the found layout, so the failing
        // column can be read straight from it.
        return if (expectedInfo != existingInfo) {
            RoomOpenDelegate.ValidationResult(
                false,
                "coupons(app.renvavan.CouponEntity).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo
            )
        } else {
            val columns1 = LinkedHashMap<String, TableInfo.Column>()
            columns1.put("key", TableInfo.Column("key", "TEXT", true, 1, null, 1))
            columns1.put("owner", TableInfo.Column("owner", "TEXT", true, 0, null, 1))
            columns1.put("path", TableInfo.Column("path", "TEXT", true, 0, null, 1))
            columns1.put("method", TableInfo.Column("method", "TEXT", true, 0, null, 1))
            columns1.put("body", TableInfo.Column("body", "TEXT", true, 0, null, 1))
            // notNull false here mirrors the nullable error column created above.
            columns1.put("error", TableInfo.Column("error", "TEXT", false, 0, null, 1))
            val expectedInfo1 = TableInfo("mutations", columns1, LinkedHashSet(), LinkedHashSet())
            val existingInfo1 = TableInfo.read(connection, "mutations")
            if (expectedInfo1 != existingInfo1) {
                RoomOpenDelegate.ValidationResult(
                    false,
                    "mutations(app.renvavan.PendingMutation).\n Expected:\n" + expectedInfo1 + "\n Found:\n" + existingInfo1
                )
            } else {
                val columns2 = LinkedHashMap<String, TableInfo.Column>()
                columns2.put("owner", TableInfo.Column("owner", "TEXT", true, 1, null, 1))
                columns2.put("name", TableInfo.Column("name", "TEXT", true, 2, null, 1))
                columns2.put("body", TableInfo.Column("body", "TEXT", true, 0, null, 1))
                val expectedInfo2 = TableInfo("metadata", columns2, LinkedHashSet(), LinkedHashSet())
                val existingInfo2 = TableInfo.read(connection, "metadata")
                if (expectedInfo2 != existingInfo2) {
                    RoomOpenDelegate.ValidationResult(
                        false,
                        "metadata(app.renvavan.Metadata).\n Expected:\n" + expectedInfo2 + "\n Found:\n" + existingInfo2
                    )
                } else {
                    // Reached only when all three tables match.
                    RoomOpenDelegate.ValidationResult(true, null)
                }
            }
        }
    }
}
