package app.offers

import app.renvavan.CouponEntity
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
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
    suspend fun recordScan(summary: JSONObject) = apiClient.repository.saveMeta(
        Metadata(AccountApiClient.LOCAL_OWNER, accountMetaKey(summary.getString("email")), summary.toString()),
    )

    /** The Gmail addresses connected on this phone, in the order they were connected. */
    suspend fun connectedEmails(): List<String> =
        apiClient.repository.readMeta(AccountApiClient.LOCAL_OWNER, "gmail-device-accounts")?.let { SheetParts.stringList(JSONArray(it)) }.orEmpty()

    /** The device's coupons, which the Gmail imports are among. */
    suspend fun loadCoupons(): List<CouponEntity?> = apiClient.repository.listCoupons(AccountApiClient.LOCAL_OWNER)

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

    // The members the Java frames of this class re-enter (List-, KeyedResult-, Merchant-, Repository-, Fetch-,
    // Client-, ParseOffers2-, Process- and ResolveContinuation).

    /** The connected accounts' stored statuses, in the order they were connected (SuspendTask 24 polls it). */
    suspend fun loadList(): List<JSONObject> = connectedEmails().map { GmailScanner(apiClient).fetchStatus(it) }

    /** The connected address that [email] names, whatever its case; null when it is not connected here. */
    suspend fun resolveAccount(email: String): String? = connectedEmails().firstOrNull { it.equals(email, true) }

    /** The device's coupons of [merchantId]. */
    suspend fun loadMerchant(merchantId: String): List<CouponEntity> =
        loadCoupons().filterNotNull().filter { JSONObject(it.body).optString("merchantId") == merchantId }

    /** Scans each of [emails]; one account's failure stops none of the others, and the last one is thrown after them. */
    suspend fun collectResults(emails: List<String>) {
        var error: Exception? = null
        for (email in emails) {
            try {
                scanEmails(email)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error = e
            }
        }
        error?.let { throw it }
    }

    /** At most [limit] of the mailbox's messages matching [query] (Gmail's message list), read with [token]. */
    suspend fun fetch(token: String, limit: Int, query: String?): JSONObject =
        NetworkClient().request(token, "messages", mapOf("maxResults" to "$limit") + query?.let { mapOf("q" to it) }.orEmpty()) as JSONObject

    /** Records [count] imported coupons and the [status] in the stored status of [email]. */
    suspend fun loadClient(email: String, count: Int, status: String?) = scanLock.withLock {
        val summary = GmailScanner(apiClient).fetchStatus(email)
        recordScan(summary.put("email", email).put("imported", summary.optInt("imported") + count).put("status", status ?: summary.optString("status")))
    }

    /** The device's coupons, read one scan at a time. */
    suspend fun parseOffers(): List<Coupon> = scanLock.withLock { loadCoupons().filterNotNull().map { Coupon(JSONObject(it.body)) } }

    /** A Gmail API request ([path] under the signed-in mailbox) with the access [token]. */
    suspend fun sendMessage(token: String, path: String): JSONObject = NetworkClient().request(token, path, null) as JSONObject

    /** The offers a message of [email] holds ([subject] and [body]); none when the account is no longer connected. */
    suspend fun loadOffers(email: String, subject: String, body: String): List<OfferRecord> =
        if (resolveAccount(email) == null) emptyList() else scanLock.withLock { OfferExtractor.extractOffers(subject, body) }

    companion object {
        /** One scan's reads and writes at a time, across the repository's instances (each caller makes its own). */
        private val scanLock = Mutex()

        /** The device-owner metadata key of a Gmail account, from its lower-cased address. */
        @JvmStatic
        fun accountMetaKey(email: String): String =
            "gmail-device:" + UUID.nameUUIDFromBytes(email.lowercase(Locale.ROOT).toByteArray(Charsets.UTF_8))

        @JvmStatic
        fun accountKey(email: String): String = accountMetaKey(email)
    }
}

/** The Gmail accounts side of the repository. */
fun AccountApiClient.accountRepository(): AccountApiClient = this

/** The Gmail addresses connected for reading. */
suspend fun AccountApiClient.connectedEmails(): Collection<String> = AccountRepository(this).connectedEmails()
