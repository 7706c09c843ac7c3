/*
 * Gives Room the INSERT statement and the bound values for one of three tables, chosen by kind.
 * createQuery's column order and bind's indexes must match, e.g. coupons binds owner, id and body
 * at 1 to 3.
 */
package app.offers

import app.renvavan.CouponEntity
import app.renvavan.PendingMutation
import androidx.sqlite.SQLiteStatement

/** The INSERT half of each upsert; the kinds follow UpdateStatementAdapter: 0 coupons, 1 mutations, 2 metadata. */
class EntityInsertAdapter(private val kind: Int) : androidx.room.EntityInsertAdapter<Any?>() {
    /**
     * Any kind other than 0 or 1 writes to metadata.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT INTO `coupons` (`owner`,`id`,`body`) VALUES (?,?,?)"
        1 -> "INSERT INTO `mutations` (`key`,`owner`,`path`,`method`,`body`,`error`) VALUES (?,?,?,?,?,?)"
        else -> "INSERT INTO `metadata` (`owner`,`name`,`body`) VALUES (?,?,?)"
    }

    /**
     * The entity is cast to the kind's type, so passing a row of another table throws
     * ClassCastException.
     */
    override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (kind) {
            0 -> {
                val coupon = entity as CouponEntity
                statement.bindText(1, coupon.owner)
                statement.bindText(2, coupon.id)
                statement.bindText(3, coupon.body)
            }
            1 -> {
                val mutation = entity as PendingMutation
                statement.bindText(1, mutation.key)
                statement.bindText(2, mutation.owner)
                statement.bindText(3, mutation.path)
                statement.bindText(4, mutation.method)
                statement.bindText(5, mutation.body)
                // A null error is bound as SQL NULL rather than as text.
                mutation.error?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
            }
            else -> {
                val metadata = entity as Metadata
                statement.bindText(1, metadata.owner)
                statement.bindText(2, metadata.name)
                statement.bindText(3, metadata.body)
            }
        }
    }
}
