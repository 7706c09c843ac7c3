package queries

import androidx.sqlite.SQLiteConnection
import app.offers.CouponRepository

/** The upserts of CouponRepository, run on its connection: 5 a metadata row, 6 a coupon, 7 a pending mutation. */
class RepositoryQuery(private val kind: Int, private val dao: CouponRepository, private val entity: Any?) :
    (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            5 -> dao.metadataUpsert.upsert(connection, entity)
            6 -> dao.couponUpsert.upsert(connection, entity)
            else -> dao.mutationUpsert.upsert(connection, entity)
        }
    }
}
