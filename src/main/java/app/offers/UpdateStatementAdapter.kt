/*
 * Room update adapter that serves three tables, picked by caseIndex. Room prepares the statement
 * from createQuery and calls bind for each entity. For each table, bind fills the SET placeholders
 * from the entity first, then fills the WHERE placeholders with the key columns again. Coupons and
 * metadata use a two-column key (owner with id or name), and mutations use key alone.
 */
package app.offers

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.renvavan.CouponEntity
import app.renvavan.PendingMutation

class UpdateStatementAdapter(private val caseIndex: Int) : EntityDeleteOrUpdateAdapter<Any?>() {
    /**
     * Placeholders are bound by 1-based position, so bind must bind values in exactly this column
     * order.
     */
    override fun createQuery(): String {
        return when (caseIndex) {
            0 -> "UPDATE `coupons` SET `owner` = ?,`id` = ?,`body` = ? WHERE `owner` = ? AND `id` = ?"
            // Seven placeholders: six SET columns, then key again for the WHERE clause.
            1 -> "UPDATE `mutations` SET `key` = ?,`owner` = ?,`path` = ?,`method` = ?,`body` = ?,`error` = ? WHERE `key` = ?"
            else -> "UPDATE `metadata` SET `owner` = ?,`name` = ?,`body` = ? WHERE `owner` = ? AND `name` = ?"
        }
    }

    /**
     * caseIndex must match the one used for createQuery, or the cast of entity fails or values land in the wrong
     * columns.
     */
    override fun bind(statement: SQLiteStatement, entity: Any?) {
        // The branches are listed in a different order than in createQuery, but each caseIndex
        // value still maps to the same table.
        when (caseIndex) {
            1 -> {
                val mutation = entity as PendingMutation
                statement.bindText(1, mutation.key)
                statement.bindText(2, mutation.owner)
                statement.bindText(3, mutation.path)
                statement.bindText(4, mutation.method)
                statement.bindText(5, mutation.body)
                val error = mutation.error
                // A null error is bound as SQL NULL instead of text.
                if (error == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, error)
                }
                // Position 7 repeats the key from position 1, so the row found by key is rewritten
                // with that same key.
                statement.bindText(7, mutation.key)
            }
            0 -> {
                val coupon = entity as CouponEntity
                statement.bindText(1, coupon.owner)
                statement.bindText(2, coupon.id)
                statement.bindText(3, coupon.body)
                // Positions 4 and 5 repeat owner and id for the WHERE clause. An entity whose
                // owner or id differs from the stored row therefore targets the row with the new
                // pair, if one exists.
                statement.bindText(4, coupon.owner)
                statement.bindText(5, coupon.id)
            }
            else -> {
                // Owner and name are read once and reused for both the SET and WHERE positions.
                val metadata = entity as MethodMetadata
                val owner = metadata.owner
                statement.bindText(1, owner)
                val name = metadata.name
                statement.bindText(2, name)
                statement.bindText(3, metadata.body)
                statement.bindText(4, owner)
                statement.bindText(5, name)
            }
        }
    }
}
