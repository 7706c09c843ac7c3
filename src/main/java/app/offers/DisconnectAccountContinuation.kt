package app.offers

import androidx.compose.runtime.MutableState
import app.renvavan.CouponEntity
import app.renvavan.PendingMutation
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Kind 2 needs session, method and output to be non-null. Other kinds need accountRepository,
 * state and label, and kind 1 also deletes imported coupons.
 */
class DisconnectAccountContinuation(private val kind: Int, private val keepCoupons: Boolean, private val accountRepository: AccountRepository?, private val session: AccountDeleter?, private val accountName: String, private val owner: String?, private val method: String?, private val output: JSONObject?, private val state: MutableState<List<CouponEntity?>?>?, private val label: MutableState<String?>?) : suspend () -> Unit {
    override suspend fun invoke() {
        if (kind == 2) {
            val session = session!!
            // A mutation is queued only for a remote owner, and its random UUID key makes every
            // queued mutation distinct. The favorites metadata is rewritten either way.
            if (session.isRemoteOwner()) {
                val repository = session.repository
                val uuid: String = UUID.randomUUID().toString()
                val owner: String = session.owner
                val resourcePath: String = accountName
                val method = method!!
                val jSONObject: String = output!!.toString()
                val pendingMutation = PendingMutation(
                    uuid,
                    owner,
                    resourcePath,
                    method,
                    jSONObject
                )
                repository.applyMutation(pendingMutation)
            }
            val obj = session.loadJson("favorites")
            val optJSONArray: JSONArray? = obj.optJSONArray("favorites")
            var iterable: Iterable<JSONObject>? =
                if (optJSONArray != null) WalletScreens.toJsonObjects(optJSONArray) else null
            // A missing favorites array counts as empty.
            if (iterable == null) {
                iterable =
                    emptyList()
            }
            // Drop the entry for this merchant; it is re-added below when requested
            val arrayList = ArrayList<JSONObject>()
            for (obj2 in iterable) {
                // optString never returns null, so with a null owner no entry is removed.
                if (obj2.optString("merchantId") != owner) {
                    arrayList.add(obj2)
                }
            }
            val mutableList = arrayList.toMutableList()
            // When keepCoupons is false, the merchant simply stays removed.
            if (keepCoupons) {
                mutableList.add(output!!)
            }
            session.repository.upsertMetadata(
                MethodMetadata(
                    session.owner, "favorites",
                    JSONObject().put("favorites", JSONArray(mutableList) as Any).toString()
                )
            )
        } else {
            val repository2: AccountRepository = accountRepository!!
            val obj3: Boolean = repository2.disconnect(accountName, kind == 1)
            val mutableState = state
            val mutableState2 = label
            val mutableState3 = mutableState
            // Reload after disconnecting so the shown list reflects any deleted coupons.
            mutableState3!!.value = repository2.loadCoupons()
            // The wording depends on kind 0 versus other kinds and on whether disconnect returned
            // true. For example, kind 0 with true gives "Disconnected <accountName>. Saved coupons
            // kept."
            val str =
                if (kind == 0) if (obj3) ". Saved coupons kept." else " on this phone. Google could not confirm revocation; remove RenvaVan in that Google Account’s third-party connections." else if (obj3) ". Its imported Gmail coupons were deleted." else " and deleted its imported coupons. Remove RenvaVan in that Google Account’s third-party connections to finish revoking permission."
            mutableState2!!.value = "Disconnected " + accountName + str
        }
    }
}
