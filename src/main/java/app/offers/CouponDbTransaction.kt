package app.offers

import androidx.sqlite.SQLiteConnection
import org.json.JSONObject

/**
 * The two-key queries of CouponRepository on (owner, name or id): 0 reads a metadata body,
 * 1 marks a coupon used and 2 marks it unused, by its status in the stored JSON body; 3 deletes a
 * metadata row.
 */
class CouponDbTransaction(private val owner: String, private val key: String, private val kind: Int) :
    (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        if (kind == 0) return readBody(connection, "SELECT `body` FROM `metadata` WHERE `owner` = ? AND `name` = ?")
        if (kind == 3) {
            connection.prepare("DELETE FROM `metadata` WHERE `owner` = ? AND `name` = ?").use { statement ->
                statement.bindText(1, owner)
                statement.bindText(2, key)
                statement.step()
            }
            return Unit
        }
        val body = readBody(connection, "SELECT `body` FROM `coupons` WHERE `owner` = ? AND `id` = ?") ?: return Unit
        connection.prepare("UPDATE `coupons` SET `body` = ? WHERE `owner` = ? AND `id` = ?").use { statement ->
            statement.bindText(1, JSONObject(body).put("status", if (kind == 1) "used" else "unused").toString())
            statement.bindText(2, owner)
            statement.bindText(3, key)
            statement.step()
        }
        return Unit
    }

    private fun readBody(connection: SQLiteConnection, sql: String): String? =
        connection.prepare(sql).use { statement ->
            statement.bindText(1, owner)
            statement.bindText(2, key)
            if (statement.step()) statement.getText(0) else null
        }
}
