package app.offers

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.renvavan.GmailScanWorker
import com.google.android.gms.common.api.Scope
import java.time.Instant
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import o0.BackgroundTaskCoroutine
import kotlinx.coroutines.tasks.await
import org.json.JSONException
import org.json.JSONObject

/**
 * The Gmail scans of the accounts connected on this phone, as GmailScanWorker and the screens run them: each
 * account's status (`email`, `status`, the scan's counts) is its `gmail-device:<uuid>` metadata under local-device.
 */
class GmailScanner(private val client: AccountApiClient) {
    private val accounts = AccountRepository(client)

    /** The connected accounts, each scanned in turn when the worker runs without an email. */
    suspend fun pendingEmails(): List<String> = accounts.connectedEmails()

    /** Scans one account; a failure stays in its status for the screens to show. */
    suspend fun processEmail(email: String) {
        try {
            scanGmail(email)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Recorded in the account's status by scanGmail.
        }
    }

    /** The account's stored status; its `email` is blank when the account is not connected here. */
    suspend fun fetchStatus(email: String): JSONObject =
        JSONObject(client.repository.readMeta(AccountApiClient.LOCAL_OWNER, AccountRepository.accountMetaKey(email)) ?: "{}")

    /**
     * Reads the account's recent messages (newest first, at most [PAGES] pages) that no earlier scan has read, and
     * keeps their coupons for review. Without [token], Google's authorization is asked silently; a refused or
     * expired permission leaves the status "reconnect".
     */
    suspend fun scanGmail(email: String, token: String? = null) {
        val summary = fetchStatus(email)
        require(summary.optString("email").isNotBlank()) { "$email is not connected on this phone." }
        try {
            val access = token ?: silentToken(email)
            val network = NetworkClient()
            val fetcher = GmailMessageFetcher(client, network, summary)
            var page: String? = null
            var pages = 0
            do {
                val params = mapOf("q" to QUERY, "maxResults" to "50") + page?.let { mapOf("pageToken" to it) }.orEmpty()
                val list = network.request(access, "messages", params) as JSONObject
                for (message in list.optJSONArray("messages")?.toJsonObjects().orEmpty()) fetcher.fetchMessage(email, access, message.getString("id"))
                page = list.optString("nextPageToken").ifEmpty { null }
            } while (page != null && ++pages < PAGES)
            accounts.recordScan(summary.put("status", "connected").put("lastScan", Instant.now().toString()))
        } catch (e: GmailApiException) {
            accounts.recordScan(summary.put("status", if (e.code == 401 || e.code == 403) "reconnect" else "error").put("error", e.message))
            throw e
        }
    }

    /** The account's access token without asking the user; Google asking for consent again means a reconnect. */
    private suspend fun silentToken(email: String): String {
        val result = i8.f_2.r(client.context).authorize(WalletScreens.buildAuthorizationRequest(email)).await()
        return result.accessToken?.takeIf { result.pendingIntent == null } ?: throw GmailApiException(401, "")
    }

    companion object {
        /** The search a scan sends: the last half year's mail. */
        const val QUERY = "newer_than:180d"
        const val PAGES = 10

        /** Queues the background scans of the connected accounts: one periodic unique work, kept once queued. */
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "gmail-scan", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<GmailScanWorker>(6, TimeUnit.HOURS)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build(),
            )
        }
    }
}

/** The Gmail scans of the repository's connected accounts. */
fun AccountApiClient.gmailScanner(): GmailScanner = GmailScanner(this)

/** The Gmail sync of the repository's connected accounts. */
val AccountApiClient.gmailSync: GmailSync get() = GmailSync(this)

/** Rechecks the connected Gmail accounts: each is scanned again for the messages not read yet. */
class GmailSync(private val client: AccountApiClient) {
    suspend fun recheck() = GmailScanner(client).let { scanner -> scanner.pendingEmails().forEach { scanner.processEmail(it) } }
}

/**
 * Reads one Gmail message of a scan and keeps the coupons it states: an Amazon sender is blocked, a message over
 * the size limit is skipped with its error, and each message is read once (its `gmail-device:<uuid>:<id>` marker).
 */
internal class GmailMessageFetcher(val client: AccountApiClient, private val network: NetworkClient, private val summary: JSONObject) {
    private val lock = Mutex()

    suspend fun fetchMessage(email: String, token: String, id: String) {
        val identifier = AccountRepository.accountMetaKey(email) + ":" + id
        if (client.repository.readMeta(AccountApiClient.LOCAL_OWNER, identifier) != null) return
        val message = try {
            network.request(token, "messages/$id", mapOf("format" to "full")) as JSONObject
        } catch (e: EmailTooLargeException) {
            client.repository.saveMeta(Metadata(AccountApiClient.LOCAL_OWNER, identifier, "skipped:too-large"))
            summary.put("scanned", summary.optInt("scanned") + 1).put("skipped", summary.optInt("skipped") + 1).put("error", e.message)
            return saveSummary(summary)
        }
        if (CouponSourceFilter.isAmazonMessage(message)) return blockAmazonSender(AccountRepository(client), identifier, summary)
        val payload = message.optJSONObject("payload") ?: JSONObject()
        val subject = header(payload, "Subject")
        val sender = header(payload, "From")
        val body = text(payload)
        val coupons = OfferExtractor.extractOffers(subject, body).map { offer ->
            Coupon(
                JSONObject()
                    .put("id", UUID.nameUUIDFromBytes("$email:$id:${offer.code}".toByteArray()).toString())
                    .put("merchantId", merchant(sender))
                    .put("title", offer.title)
                    .put("code", offer.code)
                    .put("kind", offer.kind)
                    .put("value", offer.value ?: JSONObject.NULL)
                    .put("terms", offer.offerEvidence)
                    .put("offerEvidence", offer.offerEvidence)
                    .put("codeEvidence", CodeExtractor.extractCodes(offer.offerEvidence).firstOrNull { it.code == offer.code }?.evidence)
                    .put("redemptionInstructions", buildInstructions(offer.code, offer.offerEvidence, offer.channel))
                    .put("channel", offer.channel)
                    .put("expirationDate", offer.expirationDate.ifBlank { null })
                    .put("status", "unused")
                    .put("needsReview", true)
                    .put("reviewReason", "Read from Gmail on this phone. Check the benefit, code and expiry against the original email.")
                    .put("source", "gmail")
                    .put("sourceEmail", email)
                    .put("sourceMessageId", id)
                    .put("sourceSubject", subject)
                    .put("sourceSender", sender)
                    .put("sourceText", ClipboardHelper.messageText(subject, body))
                    .put("extractionVersion", 3)
            )
        }.filter { CouponSourceFilter.classifyCoupon(it) == null }
        // A message the extractor could not read waits for ChatGPT reading, as far as the reading's consent allows.
        if (coupons.isEmpty()) try {
            client.chatGptSession.queueMessage(email, message, body)
        } catch (e: JSONException) {
            // With the consent given, queueMessage reads the message's id under a key left blank in ChatGptSession,
            // which the message lacks: the email is not queued, and the scan goes on.
        }
        storeCoupon(coupons, identifier)
    }

    /** Saves the message's coupons that are new here and counts the message, one message at a time. */
    suspend fun storeCoupon(coupons: List<Coupon>, identifier: String) =
        lock.withLock { importLocalCoupons(this, coupons, identifier, summary, emptyList()) }

    /** Keeps the scan's counts in the account's status. */
    suspend fun saveSummary(summary: JSONObject) = AccountRepository(client).recordScan(summary)

    private fun header(payload: JSONObject, name: String): String =
        payload.optJSONArray("headers")?.toJsonObjects()?.firstOrNull { it.optString("name").equals(name, true) }?.optString("value").orEmpty()

    /** The message's plain text parts, or its HTML ones without tags when it has no plain text. */
    private fun text(payload: JSONObject): String {
        val leaves = ArrayList<JSONObject>()
        fun walk(part: JSONObject) {
            val parts = part.optJSONArray("parts")
            if (parts == null) leaves += part else parts.toJsonObjects().forEach(::walk)
        }
        walk(payload)
        fun decode(part: JSONObject) = part.optJSONObject("body")?.optString("data").orEmpty().let { String(Base64.getUrlDecoder().decode(it)) }
        val plain = leaves.filter { it.optString("mimeType") == "text/plain" && it.optString("filename").isEmpty() }
        if (plain.isNotEmpty()) return plain.joinToString("\n") { decode(it) }
        return leaves.filter { it.optString("mimeType") == "text/html" }.joinToString("\n") {
            decode(it).replace(Regex("(?s)<(script|style).*?</\\1>"), " ").replace(Regex("<[^>]+>"), " ").replace("&nbsp;", " ").replace("&amp;", "&")
        }
    }

    /** The store of a From header: a known store by its mail domain, else the sender's name or domain. */
    private fun merchant(sender: String): String {
        val domain = CouponSourceFilter.emailPattern.find(sender)?.groupValues?.get(1)?.lowercase(Locale.ROOT).orEmpty()
        MerchantLinks.merchantDomains.entries.firstOrNull { (_, site) -> domain == site || domain.endsWith(".$site") }?.let { return it.key }
        return sender.substringBefore('<').trim().trim('"').ifEmpty { domain }
    }
}

/** The importer ImportLocalCoupons saves through. */
internal typealias LocalCouponImporter = GmailMessageFetcher

/** One offer that OfferExtractor read from an email: its benefit, code, the text around them, channel and expiry. */
data class OfferRecord(
    val title: String,
    val code: String,
    val kind: String,
    val value: Double?,
    val offerEvidence: String,
    val channel: String,
    val expirationDate: String,
) {
    /** A discount that a code redeems: a percentage or amount off, buy-get or free shipping. */
    fun isCouponDiscount(): Boolean = CouponCodeUtils.looksLikeCode(code) && kind in setOf("percent", "amount", "bogo", "shipping")
}

/** A code as written in a text, with the phrase that names it. */
data class CodeEvidence(val code: String, val evidence: String)

/** Finds the codes of a text with their evidence. */
object CodeExtractor {
    fun extractCodes(text: String): List<CodeEvidence> =
        CouponCodeUtils.findTexts(text).map { CodeEvidence(it.value, it.quote) }.distinctBy { it.code }
}

/** How to redeem a code where the offer says it is used. */
fun buildInstructions(code: String, evidence: String, channel: String): String = when (channel) {
    "online" -> "Enter code $code at checkout online."
    "in_store" -> "Show code $code at checkout in store."
    "both" -> "Enter code $code at checkout online, or show it in store."
    else -> "Use code $code at checkout."
}

/** Google's side of a Gmail account: the read-only permission the app asks for, and its revocation. */
class GoogleAccountManager(val contextProvider: AccountApiClient) {
    /** Revokes the app's access to the account (o0.BackgroundTaskCoroutine kind 9); true once Google confirms. */
    suspend fun revoke(email: String): Boolean = BackgroundTaskCoroutine(this, email, 9).invoke(null) as Boolean

    companion object {
        val authScopes: List<Scope> = listOf(Scope("https://www.googleapis.com/auth/gmail.readonly"))
    }
}

/** A Gmail import's fields that the cleanup compares: used or redeemed, its subject and its saved text. */
val Coupon.redeemed: Boolean get() = status == "used" || status == "redeemed"
val Coupon.sourceSubject: String get() = json.optString("sourceSubject")
val Coupon.sourceText: String get() = json.optString("sourceText")
