/*
 * Runs a worker with two modes chosen by its input data. With an offerId, it delivers one offer
 * reminder notification after checking the reminder's status, a stored delivery marker, coupon
 * usability and muted merchants, then marks the reminder delivered or expired. Without an offerId,
 * it processes reminders and, once the local hour reaches the digest hour, posts one digest of
 * usable offers expiring within 72 hours. Work queued for an owner other than the repository's
 * current owner exits at once, and notifications are posted through
 * GmailOfferParser.postOfferNotification with a dedupe key.
 */
package app.renvavan

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.offers.GmailOfferParser
import app.offers.WalletScreens
import app.offers.getCouponMeta
import app.offers.metaStore
import java.time.ZoneId
import java.time.ZonedDateTime

class ReminderWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val context = applicationContext
        val repository = (context as PocketApp).repository
        // An absent owner input lets the work proceed; only a different, non-null owner skips it.
        inputData.getString("owner")?.takeIf { it != repository.owner }?.let {
            return Result.success()
        }
        val owner = repository.owner
        val settings = repository.loadJson("preferences")
        val coupons = repository.loadCoupons()
        val offerId = inputData.getString("offerId")
        val dedupeKey = inputData.getString("dedupeKey")
        if (offerId != null) {
            val reminderId = inputData.getString("reminderId")
            val reminder = reminderId?.let { requestedId ->
                WalletScreens.loadReminders(repository).firstOrNull { it.optString("id") == requestedId }
            }
            // This check applies only when a reminderId was passed: an unknown reminder or one
            // already cancelled, delivered or expired needs nothing more.
            if (reminderId != null &&
                (reminder == null || reminder.optString("status") in listOf("cancelled", "delivered", "expired"))
            ) {
                return Result.success()
            }
            // A stored delivery marker means this notification was already posted.
            if (dedupeKey != null &&
                repository.metaStore.getCouponMeta(
                    repository.owner,
                    "delivered:$dedupeKey",
                ) != null
            ) {
                // The reminder is marked delivered so its status matches the notification that was
                // already posted.
                if (reminderId != null) {
                    WalletScreens.markOfferStatus(repository, reminderId, "delivered")
                }
                return Result.success()
            }
            // The offer must match by id and also pass isUsableForChannel.
            val coupon = coupons.firstOrNull {
                it.id == offerId && it.isUsableForChannel()
            }
            // A missing mutedMerchants array yields an empty list, so no merchant is muted.
            val muted = settings.optJSONArray("mutedMerchants")?.let { WalletScreens.parseIssues(it) }
                .orEmpty()
            // A vanished, unusable or muted offer closes its reminder as expired instead of
            // notifying.
            if (coupon == null || coupon.merchantId in muted) {
                if (reminderId != null) {
                    WalletScreens.markOfferStatus(repository, reminderId, "expired")
                }
                return Result.success()
            }
            // Without a dedupe key, offer "42" gets the key "manual:42".
            val notificationKey = dedupeKey ?: "manual:$offerId"
            val posted = GmailOfferParser.postOfferNotification(
                context = context,
                repository = repository,
                dedupeKey = notificationKey,
                kind = "expiration",
                title = coupon.merchantName,
                text = coupon.title,
                offerId = coupon.id,
                accountOwner = owner,
            )
            // If notifications are disabled, retrying cannot help, so the work ends with success.
            // Otherwise it retries while runAttemptCount is below 24: attempt 23 retries, and
            // attempt 24 gives up with success.
            if (!posted) {
                val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                if (!notificationsEnabled) return Result.success()
                return if (runAttemptCount < 24) Result.retry() else Result.success()
            }
            if (reminderId != null) {
                WalletScreens.markOfferStatus(repository, reminderId, "delivered")
            }
            return Result.success()
        }
        WalletScreens.processReminders(repository)
        // A missing timezone falls back to the system zone id, and an invalid id falls back to the
        // system default.
        val zone = runCatching {
            ZoneId.of(settings.optString("timezone", ZoneId.systemDefault().id))
        }.getOrDefault(ZoneId.systemDefault())
        val now = ZonedDateTime.now(zone)
        val digestHour = settings.optInt("digestHour", 9)
        // With the default digestHour of 9, a run at 08:59 has hour 8 and exits.
        if (now.hour < digestHour) return Result.success()
        val muted = settings.optJSONArray("mutedMerchants")?.let { WalletScreens.parseIssues(it) }
            .orEmpty()
            .toSet()
        // The window is 259,200,000 ms. Only an upper bound is checked, so already-past expiries
        // also qualify, while sales and offers without an expiry are excluded.
        val soon = coupons.filter { coupon ->
            val expiry = coupon.expiryMillis
            coupon.isUsableForChannel() &&
                coupon.merchantId !in muted &&
                coupon.json.optString("kind") != "sale" &&
                expiry != null &&
                expiry <= System.currentTimeMillis() + 72 * 60 * 60 * 1000L
        }
        if (soon.isNotEmpty()) {
            // At most three distinct merchant names are shown, in coupon order.
            val names = soon.map { it.merchantName }.distinct().take(3).joinToString(", ")
            // The key includes the local date in the chosen zone, so every run on the same day
            // passes the same key. A single offer gives the title "1 saved offer expires soon" and
            // its own title as text, while three give "3 saved offers expire soon".
            GmailOfferParser.postOfferNotification(
                context = context,
                repository = repository,
                dedupeKey = "${repository.owner}:expiry:digest:${now.toLocalDate()}",
                kind = "expiration",
                title = "${soon.size} saved ${if (soon.size == 1) "offer expires" else "offers expire"} soon",
                text = if (soon.size == 1) soon.first().title else "Check your offers at $names.",
                offerId = soon.firstOrNull()?.id,
                accountOwner = owner,
            )
        }
        // The digest post's result is not checked, and this path always succeeds.
        return Result.success()
    }
}
