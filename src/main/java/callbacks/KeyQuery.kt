/*
 * Runs one parameterised statement on an open SQLite connection, chosen by kind, with the single
 * key bound as argument 1. Reads return an ArrayList filled by stepping until no row is left;
 * deletes step once.
 */
package callbacks

import androidx.sqlite.SQLiteConnection
import app.renvavan.CouponEntity
import app.renvavan.PendingMutation

/** The one-key queries of CouponRepository: 5 an owner's coupons, 7 an owner's pending mutations, 8 deletes a coupon by id,
 * 9 a pending mutation by key, 10 all of an owner's rows. */
class KeyQuery(private val key: String, private val kind: Int) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any = when (kind) {
        // Columns are read by position, so their order must match both the SELECT list and the
        // CouponEntity constructor.
        5 -> connection.prepare("SELECT `owner`, `id`, `body` FROM `coupons` WHERE `owner` = ?").use { statement ->
            statement.bindText(1, key)
            val rows = ArrayList<CouponEntity>()
            while (statement.step()) rows += CouponEntity(statement.getText(0), statement.getText(1), statement.getText(2))
            // An owner with no coupons gives an empty list, not null.
            rows
        }
        // Only the error column is checked with isNull, so a mutation with no error keeps null in
        // its PendingMutation.
        7 -> connection.prepare("SELECT `key`, `owner`, `path`, `method`, `body`, `error` FROM `mutations` WHERE `owner` = ?").use { statement ->
            statement.bindText(1, key)
            val rows = ArrayList<PendingMutation>()
            while (statement.step()) {
                rows += PendingMutation(
                    statement.getText(0), statement.getText(1), statement.getText(2), statement.getText(3),
                    statement.getText(4), if (statement.isNull(5)) null else statement.getText(5),
                )
            }
            rows
        }
        // A key with no matching row deletes nothing and still returns Unit.
        9 -> connection.prepare("DELETE FROM `mutations` WHERE `key` = ?").use { statement ->
            statement.bindText(1, key)
            statement.step()
            Unit
        }
        // Deletes the owner's rows from the three tables in turn; forEach yields Unit as the
        // result.
        10 -> listOf("coupons", "mutations", "metadata").forEach { table ->
            connection.prepare("DELETE FROM `$table` WHERE `owner` = ?").use { statement ->
                statement.bindText(1, key)
                statement.step()
            }
        }
        else -> connection.prepare("DELETE FROM `coupons` WHERE `id` = ?").use { statement ->
            statement.bindText(1, key)
            statement.step()
            Unit
        }
    }
}
