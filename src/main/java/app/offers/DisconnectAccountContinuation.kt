/*
 * Runs one disconnect job as a suspending callback. In kind 2 it may first queue a PendingMutation
 * carrying output as its body. It then rewrites the owner's favorites metadata: it removes every
 * entry whose merchantId matches, optionally appends output, and saves the result. Other kinds ask
 * the AccountRepository to disconnect the account, reload coupons into state and write a status
 * sentence into label.
 */
package app.offers

import androidx.compose.runtime.MutableState
import app.renvavan.CouponEntity
import app.renvavan.PendingMutation
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Kind 2 needs session, method and output to be non-null. Other kinds need accountRepository,
 * state and label, and kind 1 also deletes imported coupons. For kind 2, accountName is the
 * favorite's resource path, merchantId the store it names and keepCoupons whether it is added.
 */
class DisconnectAccountContinuation(private val kind: Int, private val keepCoupons: Boolean, private val accountRepository: AccountRepository?, private val session: AccountDeleter?, private val accountName: String, private val merchantId: String?, private val method: String?, private val output: JSONObject?, private val state: MutableState<List<CouponEntity?>?>?, private val label: MutableState<String?>?) : suspend () -> Unit {
    override suspend fun invoke() {
        if (kind == 2) {
            val session = session!!
            // Only a remote owner gets a mutation queued. The favorites rewrite below runs either
            // way, so the local list changes even when nothing is sent.
            if (session.isRemoteOwner()) {
                val repository = session.repository
                val uuid: String = UUID.randomUUID().toString()
                val owner: String = session.owner
                val resourcePath: String = accountName
                val method = method!!
                val body: String = output!!.toString()
                val pendingMutation = PendingMutation(
                    uuid,
                    owner,
                    resourcePath,
                    method,
                    body
                )
                repository.applyMutation(pendingMutation)
            }
            val favorites = session.loadJson("favorites")
            val favoritesArray: JSONArray? = favorites.optJSONArray("favorites")
            var iterable: Iterable<JSONObject>? =
                if (favoritesArray != null) WalletScreens.toJsonObjects(favoritesArray) else null
            // Missing or non-array favorites count as empty, so the save then stores only output,
            // or an empty array.
            if (iterable == null) {
                iterable =
                    emptyList()
            }
            // Drop the entry for this merchant; it is re-added below when requested
            val arrayList = ArrayList<JSONObject>()
            for (entry in iterable) {
                // optString never returns null, so with a null merchantId no entry is removed.
                if (entry.optString("merchantId") != merchantId) {
                    arrayList.add(entry)
                }
            }
            val mutableList = arrayList.toMutableList()
            // output is appended last, so a kept favorite ends up at the end of the list.
            if (keepCoupons) {
                mutableList.add(output!!)
            }
            // Stored as {"favorites":[...]} under the owner and the name "favorites", replacing
            // the previous list.
            session.repository.saveMeta(
                MethodMetadata(
                    session.owner, "favorites",
                    JSONObject().put("favorites", JSONArray(mutableList) as Any).toString()
                )
            )
        } else {
            val repository: AccountRepository = accountRepository!!
            // The second argument is true only for kind 1. The returned flag decides which message
            // is built below.
            val revoked: Boolean = repository.disconnect(accountName, kind == 1)
            val couponsState = state
            val labelState = label
            // Reloaded after disconnect, so coupons deleted for kind 1 drop out of the shown list.
            couponsState!!.value = repository.loadCoupons()
            // Example: kind 0 with revoked true labels "Disconnected <accountName>. Saved coupons
            // kept."; kind 1 with revoked false uses the text saying coupons were deleted but
            // permission must be removed by hand.
            val outcome =
                if (kind == 0) if (revoked) ". Saved coupons kept." else " on this phone. Google could not confirm revocation; remove RenvaVan in that Google Account’s third-party connections." else if (revoked) ". Its imported Gmail coupons were deleted." else " and deleted its imported coupons. Remove RenvaVan in that Google Account’s third-party connections to finish revoking permission."
            labelState!!.value = "Disconnected " + accountName + outcome
        }
    }
}
