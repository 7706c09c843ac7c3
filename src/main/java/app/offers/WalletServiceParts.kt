package app.offers

import androidx.room.InvalidationTracker

/** The repository as CouponSyncLambda names it. */
typealias WalletService = AccountApiClient

/** Queues again the owner's scheduled reminders whose work is gone. */
suspend fun WalletService.processReminders() = WalletScreens.processReminders(this)

/** The database's invalidation tracker, which CouponSyncLambda refreshes after a local-device sync. */
fun WalletService.getDatabaseWriteExecutor(): InvalidationTracker = database.invalidationTracker

/** Tells the observers of the wallet's tables that the local data may have changed. */
suspend fun InvalidationTracker.refresh(tables: Nothing?) = refresh("coupons", "metadata")
