/*
 * Saves coupons whose ids aren't yet stored for "local-device", uploads every image for each new
 * one on the IO dispatcher, marks the identifier processed, then adds this batch's counts to the
 * running summary.
 */
package app.offers

import app.renvavan.CouponEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun importLocalCoupons(
    importer: LocalCouponImporter,
    coupons: List<Coupon>,
    identifier: String,
    result: JSONObject,
    images: List<ByteArray>
) {
    val client = importer.client
    val repository = client.repository
    val existing = repository.listCoupons("local-device").map { it.id }.toSet()
    coupons.filterNot { it.id in existing }.forEach { coupon ->
        repository.saveCoupon(CouponEntity("local-device", coupon.id, coupon.json.toString()))
        images.forEach { withContext(Dispatchers.IO) { client.uploadImage(it, coupon, "local-device", false) } }
    }
    repository.saveMeta(PreferenceUpdate("local-device", identifier, "processed"))
    // A batch without any coupons counts as skipped.
    val next = result.put("scanned", result.optInt("scanned") + 1).put("imported", result.optInt("imported") + coupons.count { it.id !in existing }).put("skipped", result.optInt("skipped") + if (coupons.isEmpty()) 1 else 0)
    importer.saveSummary(next)
}
