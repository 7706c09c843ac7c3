package app.offers

import app.renvavan.CouponEntity
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CancellationException
import org.json.JSONArray
import org.json.JSONObject

/** The Gmail accounts side of the wallet: scans the mailboxes read on this device into [apiClient]'s wallet. */
class AccountRepository(val apiClient: AccountApiClient) {
    /** The wallet the scans import into, under the names the Gmail code gives it. */
    val offerStore: AccountApiClient get() = apiClient
    val client: AccountApiClient get() = apiClient
    val service: AccountApiClient get() = apiClient

    /** Scans a connected Gmail account for coupons. */
    suspend fun scanEmails(email: String) = GmailScanner(apiClient).scanGmail(email)

    /** Keeps a scan's status and counts (scanned, imported, skipped) as its account's metadata. */
    suspend fun recordScan(summary: JSONObject) = apiClient.repository.observeMutations(
        Metadata(AccountApiClient.LOCAL_OWNER, accountMetaKey(summary.getString("email")), summary.toString()),
    )

    /** The Gmail addresses connected on this phone, in the order they were connected. */
    suspend fun connectedEmails(): List<String> =
        apiClient.repository.upsertCouponMeta(AccountApiClient.LOCAL_OWNER, "gmail-device-accounts")?.let { SheetParts.stringList(JSONArray(it)) }.orEmpty()

    /** The device's coupons, which the Gmail imports are among. */
    suspend fun loadCoupons(): List<CouponEntity?> = apiClient.repository.queryCouponsByCode(AccountApiClient.LOCAL_OWNER)

    /**
     * Stops reading [account]: Google's permission is revoked, its imported coupons deleted when [deleteImported],
     * and it leaves the connected accounts. False when Google did not confirm the revocation.
     */
    suspend fun disconnect(account: String, deleteImported: Boolean): Boolean {
        val revoked = try {
            GoogleAccountManager(apiClient).revoke(account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (deleteImported) for (entity in loadCoupons().filterNotNull()) {
            val json = JSONObject(entity.body)
            if (json.optString("source") == "gmail" && json.optString("sourceEmail").equals(account, true)) apiClient.repository.deleteCoupon(entity.id)
        }
        syncGmailAccounts(this, account, connectedEmails().filterNot { it.equals(account, true) }.toMutableList())
        return revoked
    }

    companion object {
        /** The device-owner metadata key of a Gmail account, from its lower-cased address. */
        @JvmStatic
        fun accountMetaKey(email: String): String =
            "gmail-device:" + UUID.nameUUIDFromBytes(email.lowercase(Locale.ROOT).toByteArray(Charsets.UTF_8))

        @JvmStatic
        fun accountKey(email: String): String = accountMetaKey(email)
    }
}
