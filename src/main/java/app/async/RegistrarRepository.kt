package app.async

import app.offers.CouponDao
import app.offers.MerchantLinks
import app.offers.allBranches
import core.AppRepository
import core.Offer
import core.SettingEntity
import core.StoreLocation
import org.json.JSONObject

// The repository's members as GeofenceRegistrar names them.

/** The metadata store. */
val AppRepository.settingsDao: CouponDao get() = repository

/** A metadata entry of [owner]; null when unset. */
suspend fun CouponDao.find(owner: String, name: String): String? = readMeta(owner, name)

/** Stores a metadata entry. */
suspend fun CouponDao.upsert(entry: SettingEntity) = saveMeta(entry)

fun AppRepository.userId(): String = owner

suspend fun AppRepository.readJson(name: String): JSONObject = loadJson(name)

suspend fun AppRepository.offers(): List<Offer> = loadCoupons()

/**
 * The stores of the last search around the device, each ranked by its distance and named by its merchant's
 * display name, as [app.offers.Coupon.merchantName] names the offers' merchants.
 */
suspend fun AppRepository.nearbyStores(): List<StoreLocation> =
    allBranches().map { StoreLocation(it.id, MerchantLinks.merchantNames[it.merchantId] ?: it.merchantId, it.distance, it.lat, it.lng) }

/** The planned trips' destinations: the found stores their place ids name. */
suspend fun AppRepository.destinations(): List<StoreLocation> {
    val branches = allBranches().associateBy { it.id }
    return fetchPlannedTrips().mapNotNull { trip -> branches[trip.optString("placeId")] }
        .map { StoreLocation(it.id, it.merchantId, 0, it.lat, it.lng) }
}
