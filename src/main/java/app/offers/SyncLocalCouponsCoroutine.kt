/*
 * Imports parsed coupons for one email under the "local-device" owner, records a read marker for
 * that connection and removes the matching entry from the queued emails. The same status value is
 * written at the start and again at the end. Import and marker run only when the email is among
 * the stored account emails, while the queue is trimmed in every case.
 */
package app.offers

import app.renvavan.CouponEntity

import java.time.Instant
import java.util.Locale
import java.util.UUID

import kotlin.jvm.internal.Ref

import org.json.JSONObject

suspend fun SyncLocalCouponsCoroutine(
    session: ChatGptSession,
    status: Int,
    email: String?,
    coupons: List<ParsedCoupon>,
    connectionId: String,
    addedCount: Ref.IntRef
) {
    val repository = session
    repository.updateStatus(status)

    // Only import coupons while the account is still connected.
    if (repository.database.accountDao().emails().contains(email)) {
        val savedCoupons = repository.database.couponDao.couponEntities("local-device")
        val savedIds = savedCoupons.map { it.id }.toSet()
        // Saved ids are collected once, before the loop. Of two incoming coupons with the same
        // couponId only the first is inserted and counted.
        val newCoupons = coupons.filter { !savedIds.contains(it.couponId()) }.distinctBy { it.couponId() }

        for (coupon: ParsedCoupon in newCoupons) {
            val id = coupon.couponId()
            val json = coupon.data.toString()
            val couponEntity = CouponEntity("local-device", id, json)
            repository.database.couponDao.insert(couponEntity)
            // Incremented only for actual inserts, so already saved and duplicate ids are not
            // counted.
            ++addedCount.element
        }

        val lowercaseEmail = email!!.lowercase(Locale.ROOT)
        val bytes = lowercaseEmail.toByteArray(Charsets.UTF_8)
        val account: String = "gmail-device:" + UUID.nameUUIDFromBytes(bytes)
        val source: String = "chatgpt-read:"
        val separator: String = ":"
        val suffix: String = ":2"

        // Result: "chatgpt-read:gmail-device:<uuid>:<connectionId>:2".
        val fingerprint = "$source$account$separator$connectionId$suffix"
        val readMarker = ReadMarkerEntity("local-device", fingerprint, Instant.now().toString())
        repository.database.couponDao.insertReadMarker(readMarker)
    }

    // Keeps every queued item except those whose email and id both match this call's email and
    // connectionId.
    val list: List<JSONObject> = repository.loadQueuedEmails().filter { item ->
        !(item.optString("email") == email && item.optString("id") == connectionId)
    }
    repository.saveQueue(list)

    repository.updateStatus(status)
}
