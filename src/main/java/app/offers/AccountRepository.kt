package app.offers

import java.util.Locale
import java.util.UUID
import org.json.JSONObject

/** The Gmail accounts side of the wallet: scans the mailboxes read on this device into [apiClient]'s wallet. */
class AccountRepository(val apiClient: AccountApiClient) {
    /** Scans a connected Gmail account for coupons; Gmail reading is not in this build yet. */
    suspend fun scanEmails(email: String): Unit = TODO("Gmail scan")

    /** Records a scan's counts (scanned, skipped...); Gmail reading is not in this build yet. */
    suspend fun recordScan(summary: JSONObject): Unit = TODO("Gmail scan")

    companion object {
        /** The device-owner metadata key of a Gmail account, from its lower-cased address. */
        @JvmStatic
        fun accountMetaKey(email: String): String =
            "gmail-device:" + UUID.nameUUIDFromBytes(email.lowercase(Locale.ROOT).toByteArray(Charsets.UTF_8))
    }
}
