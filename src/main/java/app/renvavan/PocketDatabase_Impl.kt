package app.renvavan

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import app.offers.CouponRepository
import app.offers.PocketDatabaseOpenDelegate

/** The app's Room database: the coupons, mutations and metadata tables, schema version 1. */
class PocketDatabase_Impl : k5.s_2() {
    val couponDao: CouponRepository by lazy { CouponRepository(this) }

    override fun createOpenDelegate(): RoomOpenDelegateMarker = PocketDatabaseOpenDelegate(this)

    override fun createInvalidationTracker() =
        InvalidationTracker(this, emptyMap(), emptyMap(), "coupons", "mutations", "metadata")

    override fun clearAllTables() = performClear(false, "coupons", "mutations", "metadata")
}
