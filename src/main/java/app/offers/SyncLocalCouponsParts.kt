package app.offers

import org.json.JSONObject

// The names SyncLocalCouponsCoroutine (the import of a message read with the ChatGPT plan) gives the parts it uses.

/** A coupon read from a message: its id and its JSON. */
typealias ParsedCoupon = Coupon

fun Coupon.couponId(): String = id

val Coupon.data: JSONObject get() = json

/** A message's read marker: the device owner's metadata entry `chatgpt-read:<account>:<message>:2`. */
typealias ReadMarkerEntity = Metadata

/** Stops the import when the reading was cancelled since [generation] began. */
fun ChatGptSession.updateStatus(generation: Int) = checkNotCancelled(generation)

/** The session's repository, as the import reaches it. */
val ChatGptSession.database: SessionDatabase get() = SessionDatabase(host)

/** The coupon store and the connected Gmail accounts of a repository. */
class SessionDatabase(private val host: AccountApiClient) {
    val couponDao: CouponDao get() = host.repository

    fun accountDao(): AccountRepository = AccountRepository(host)
}

/** The Gmail addresses connected on this phone. */
suspend fun AccountRepository.emails(): List<String> = connectedEmails()

/** The owner's stored coupon rows. */
suspend fun CouponDao.couponEntities(owner: String) = listCoupons(owner)

/** Stores a read marker. */
suspend fun CouponDao.insertReadMarker(marker: ReadMarkerEntity) = saveMeta(marker)
