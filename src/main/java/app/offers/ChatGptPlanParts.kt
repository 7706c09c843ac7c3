package app.offers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.renvavan.MainActivity
import java.time.ZoneId
import java.time.ZonedDateTime
import androidx.compose.runtime.Composable
import app.core.SuspendTask
import java.time.Instant
import java.util.UUID
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONObject

/** Other names the callers give the ChatGPT-plan reading's state and errors. */
typealias AiReadingUiState = ViewState
typealias ApiException = AiUsageException
typealias ObserveYouTubeService = ChatGptSession

/** The Gmail side of the ChatGPT-plan reading. */
object GmailOfferParser {
    /** The text and barcode read on the device from the image at [uri]. */
    suspend fun scanBarcodeFromUri(context: Context, uri: android.net.Uri): ScanResult2 =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { DeviceScanner.scan(context, uri) }

    /** Whether a token scope allows using the ChatGPT plan directly. */
    fun hasPlanScope(scope: String): Boolean =
        scope.split(' ').containsAll(listOf("chatgpt.tokens.use.direct", "resource.invoke"))

    /**
     * The offers of ChatGPT's reply ({title, evidence, code, codeEvidence, expiry, expiryEvidence, channel,
     * noCodeRequired}, at most 4) as coupons to review, kept only when the evidence is quoted from the email's text
     * [source] and holds the code; the expiry only when its evidence is quoted there too.
     */
    fun parseCoupons(email: String, message: JSONObject, source: String, suggestions: List<JSONObject>): List<Coupon> {
        val headers = message.optJSONObject("payload")?.optJSONArray("headers")?.toJsonObjects().orEmpty()
        fun header(name: String) = headers.firstOrNull { it.optString("name").equals(name, true) }?.optString("value").orEmpty()
        val sender = header("From")
        return suggestions.take(4).filter { offer ->
            val code = offer.optString("code")
            val evidence = offer.optString("evidence")
            !offer.optBoolean("noCodeRequired") && CouponCodeUtils.looksLikeCode(code) && evidence.isNotBlank() &&
                source.contains(evidence) && evidence.contains(code) && offer.optString("title").isNotBlank()
        }.map { offer ->
            val code = offer.optString("code")
            val evidence = offer.optString("evidence")
            val expiry = offer.optString("expiry").takeIf { date ->
                Regex("""\d{4}-\d{2}-\d{2}""").matches(date) && offer.optString("expiryEvidence").let { it.isNotBlank() && evidence.contains(it) }
            }
            val id = UUID.nameUUIDFromBytes("$email:${message.optString("internalDate")}:$code".toByteArray())
            Coupon(JSONObject().put("id", id.toString())
                .put("merchantId", sender.substringBefore('<').trim().trim('"').ifEmpty { sender })
                .put("title", offer.optString("title").take(120)).put("code", code)
                .put("terms", evidence).put("offerEvidence", evidence).put("codeEvidence", offer.optString("codeEvidence"))
                .put("channel", offer.optString("channel").takeIf { it in listOf("online", "in_store", "both") } ?: "unknown")
                .put("expirationDate", expiry ?: JSONObject.NULL)
                .put("status", "unused").put("needsReview", true)
                .put("source", "gmail").put("sourceEmail", email).put("sourceSubject", header("Subject")).put("sourceSender", sender))
        }
    }

    /**
     * Posts an offer notification on the channel of its [kind] ("expiration", "arrival") once per
     * [dedupeKey], opening MainActivity on [offerId]; false when it is held back: notifications off,
     * or within the quiet hours (quietStart to quietEnd, in the preferences' time zone).
     * lockScreenPrivate hides its text on the lock screen.
     */
    suspend fun postOfferNotification(context: Context, repository: AccountApiClient, dedupeKey: String, kind: String, title: String, text: String, offerId: String?, accountOwner: String): Boolean {
        if (repository.repository.readMeta(accountOwner, "delivered:$dedupeKey") != null) return true
        val settings = repository.loadJson("preferences")
        val zone = runCatching { ZoneId.of(settings.optString("timezone", ZoneId.systemDefault().id)) }.getOrDefault(ZoneId.systemDefault())
        val hour = ZonedDateTime.now(zone).hour
        val start = settings.optInt("quietStart", -1)
        val end = settings.optInt("quietEnd", -1)
        val quiet = start in 0..23 && end in 0..23 && if (start <= end) hour in start until end else hour >= start || hour < end
        val manager = NotificationManagerCompat.from(context)
        if (quiet || !manager.areNotificationsEnabled()) return false
        manager.createNotificationChannel(NotificationChannelCompat.Builder(kind, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(if (kind == "arrival") "Nearby offers" else "Expiring offers").build())
        val open = Intent(context, MainActivity::class.java).putExtra("offerId", offerId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val private = settings.optBoolean("lockScreenPrivate")
        val notification = NotificationCompat.Builder(context, kind)
            .setSmallIcon(android.R.drawable.ic_popup_reminder).setContentTitle(title).setContentText(text).setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, dedupeKey.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .setVisibility(if (private) NotificationCompat.VISIBILITY_PRIVATE else NotificationCompat.VISIBILITY_PUBLIC)
            .build()
        @Suppress("MissingPermission")
        manager.notify(dedupeKey, 0, notification)
        repository.repository.saveMeta(Metadata(accountOwner, "delivered:$dedupeKey", Instant.now().toString()))
        return true
    }
}

/** Stores coupons read for review under the device owner (the only owner in this build); returns how many were saved. */
suspend fun CouponDao.saveForReview(coupons: List<Coupon>): Int {
    coupons.forEach { saveCoupon(app.renvavan.CouponEntity(AccountApiClient.LOCAL_OWNER, it.id, it.json.toString())) }
    return coupons.size
}

/** Whether the wallet is kept behind the biometric lock. */
fun AccountApiClient.isWalletLocked(): Boolean = preferences["biometric"] == "true"

/** A ChatGPT-plan task run from a settings button; kind 1 refreshes the plan's model list. */
class ConfigLoader(
    private val session: ChatGptSession,
    private val context: Context,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = session.refreshModels()
}

/** The ChatGPT session as BackendCallJob names it, with its settings buttons' operations. */
typealias SessionController = ChatGptSession

/** "Read next 3 emails": reads the queue now. */
suspend fun SessionController.refresh(automatic: Boolean) = processQueue(automatic)

/** Sets the email-text consent and automatic reading. */
fun SessionController.setStatus(consent: Boolean, automatic: Boolean) = setConsent(consent, automatic)

/** Clears the queued emails of [email], or all of them when null. */
suspend fun SessionController.reload(email: String?) = removeQueued(email)

/** Asks the plan for its models again. */
suspend fun SessionController.reconnect() = refreshModels()

/** The session's profiles, as AccountSelectionHandler names profilesOf. */
fun ChatGptSession.Companion.profiles(session: JSONObject): List<JSONObject> = profilesOf(session)

/** The active profile, as AccountSelectionHandler names activeProfile. */
fun ChatGptSession.Companion.findActiveProfile(session: JSONObject): JSONObject? = activeProfile(session)

/** ButtonLambda 1's sheet content: the code names it and shows nothing more of it, so it lays out nothing. */
@Composable
internal fun SheetContent() {
}

/** At most [max] bytes of a stream (an error body's start). */
fun java.io.InputStream.readLimitedBytes(max: Int): ByteArray = readNBytes(max)

/** A JSON array's objects, as SuspendTask 27 names it. */
fun ChatGptSession.Companion.toJsonObjects(array: JSONArray): List<JSONObject> = WalletScreens.toJsonObjects(array)

/** A JSON array's strings, as SuspendTask 28 names it. */
fun ChatGptSession.Companion.parseIssues(array: JSONArray): List<String> = WalletScreens.parseIssues(array)
