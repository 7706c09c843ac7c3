package app.offers

import app.renvavan.CouponEntity
import app.renvavan.PendingMutation

/**
 * The Room DAO of the coupons, mutations and metadata tables; CouponRepository implements it.
 * readMeta reads a metadata body, saveMeta upserts a metadata row, listMutations lists an owner's
 * pending mutations and listCoupons an owner's coupons.
 */
interface CouponDao {
    suspend fun applyMutation(pendingMutation: PendingMutation)

    suspend fun deleteCoupon(id: String)

    suspend fun deleteMutation(key: String)

    suspend fun deleteOwner(owner: String)

    suspend fun listMutations(owner: String): List<PendingMutation>

    suspend fun markCouponUnused(owner: String, id: String)

    suspend fun markCouponUsed(owner: String, id: String)

    suspend fun saveMeta(metadata: Metadata)

    suspend fun listCoupons(owner: String): List<CouponEntity>

    suspend fun saveCoupon(couponEntity: CouponEntity)

    suspend fun readMeta(owner: String, name: String): String?

    /** Deletes the owner's metadata row of that name. */
    suspend fun deleteMeta(owner: String, name: String)
}
