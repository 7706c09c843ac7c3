package app.offers

/** The metadata store as ReminderWorker names it. */
val AccountApiClient.metaStore: CouponDao get() = repository

/** A metadata entry of the owner; null when unset. */
suspend fun CouponDao.getCouponMeta(owner: String, name: String): String? = readMeta(owner, name)
