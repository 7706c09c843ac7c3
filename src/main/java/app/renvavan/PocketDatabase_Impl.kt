package app.renvavan

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import app.offers.CouponRepository
import app.offers.PocketDatabaseOpenDelegate

/** The app's Room database: the coupons, mutations and metadata tables, schema version 1. */
class PocketDatabase_Impl : k5.s_2() {
    /** Made once, on first use, by the lazy androidx.lifecycle.g_2 kind 11. */
    @Suppress("UNCHECKED_CAST")
    val couponDao: CouponRepository by lazy(androidx.lifecycle.g_2(this, 11) as () -> CouponRepository)

    override fun createOpenDelegate(): RoomOpenDelegateMarker = PocketDatabaseOpenDelegate(this)

    override fun createInvalidationTracker() =
        InvalidationTracker(this, emptyMap(), emptyMap(), "coupons", "mutations", "metadata")

    override fun clearAllTables() = performClear(false, "coupons", "mutations", "metadata")
}
