package app.offers

import app.renvavan.CouponEntity
import app.renvavan.PendingMutation
import t5.n
import t5.s

class UpdateStatementAdapter(private val caseIndex: Int) : q8.d_2() {
    /**
     * Placeholders are bound by 1-based position, so e must bind values in exactly this column
     * order.
     */
    override fun C(): String {
        return when (caseIndex) {
            // The WHERE values are bound from the same entity as the SET values, so only the row
            // whose owner and id already equal the new ones is updated.
            0 -> "UPDATE `coupons` SET `owner` = ?,`id` = ?,`body` = ? WHERE `owner` = ? AND `id` = ?"
            1 -> "UPDATE `mutations` SET `key` = ?,`owner` = ?,`path` = ?,`method` = ?,`body` = ?,`error` = ? WHERE `key` = ?"
            else -> "UPDATE `metadata` SET `owner` = ?,`name` = ?,`body` = ? WHERE `owner` = ? AND `name` = ?"
        }
    }

    /**
     * caseIndex must match the one used for C, or the cast of o fails or values land in the wrong
     * columns.
     */
    override fun e(statement: t5.c_2, o: Any?) {
        when (caseIndex) {
            1 -> {
                val mutation = o as PendingMutation
                statement.s(1, mutation.key)
                statement.s(2, mutation.owner)
                statement.s(3, mutation.path)
                statement.s(4, mutation.method)
                statement.s(5, mutation.body)
                val error = mutation.error
                if (error == null) {
                    statement.n(6)
                } else {
                    statement.s(6, error)
                }
                // Parameter 7 is the WHERE key, bound again from mutation.key.
                statement.s(7, mutation.key)
            }
            0 -> {
                val coupon = o as CouponEntity
                statement.s(1, coupon.owner)
                statement.s(2, coupon.id)
                statement.s(3, coupon.body)
                statement.s(4, coupon.owner)
                statement.s(5, coupon.id)
            }
            else -> {
                val metadata = o as MethodMetadata
                // owner and name are read once and reused for both the SET and WHERE slots.
                val owner = metadata.owner
                statement.s(1, owner)
                val name = metadata.name
                statement.s(2, name)
                statement.s(3, metadata.body)
                statement.s(4, owner)
                statement.s(5, name)
            }
        }
    }
}
