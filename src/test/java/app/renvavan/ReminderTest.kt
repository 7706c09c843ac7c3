/*
 * Drives reminders, the daily expiry digest and quiet hours end to end under Robolectric. Coupons
 * and preferences are written straight into the app's repository, MainActivity is launched onto a
 * coupon or the settings, and the Compose UI is filled in. ReminderWorker then runs through
 * WorkManager's test driver, or is built directly. Results are read back from the stored reminder
 * records, the preferences and the shadow NotificationManager. init must run before each test so
 * that WorkManager can be looked up and driven, and settle idles the main looper on each poll so
 * that work posted there has run before its check.
 */
package app.renvavan

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.offers.Metadata
import app.offers.WalletScreens
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reminders, the daily expiry digest and the notification settings, on the device's account. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    /**
     * An empty rule attaches to whatever activity a test launches itself, so each test picks its
     * own intent.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()
    /**
     * A getter, so each read returns the notifications posted up to that moment rather than a list
     * fixed at construction.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun init() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Granted so that the runtime permission cannot be why nothing is posted in the muted and
        // quiet-hours tests.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * expiresAt is set only when expiresInHours is given, as now plus hours × 3,600,000 ms; 20
     * hours puts it 72,000,000 ms ahead. The title "Offer <id>" is what the notification test
     * matches.
     */
    private fun save(id: String, merchant: String = "target", status: String = "unused", expiresInHours: Long? = null) = runBlocking {
        app.repository.saveCoupon(
            JSONObject().put("id", id).put("merchantId", merchant).put("title", "Offer $id").put("code", "CODE$id")
                .put("status", status).apply { expiresInHours?.let { put("expiresAt", System.currentTimeMillis() + it * 3_600_000) } },
        )
    }

    private fun savePreferences(json: JSONObject) = runBlocking {
        app.repository.repository.saveMeta(Metadata(app.repository.owner, "preferences", json.toString()))
    }

    /**
     * Reminder records as the wallet screens load them, each a JSON object with id, offerId and
     * status among its fields.
     */
    private fun reminders() = runBlocking { WalletScreens.loadReminders(app.repository) }

    /**
     * waitUntil throws once ASYNC_WAIT_MILLIS pass without the condition holding, which fails the
     * test.
     */
    private fun settle(condition: () -> Boolean) =
        compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * The offerId extra opens that coupon's sheet; callers close the scenario with use.
     */
    private fun open(offerId: String) =
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("offerId", offerId))

    /** Fills the coupon sheet's reminder form and schedules it. */
    private fun remind(date: LocalDate) {
        // The button's label starts with a space, and it appears only once the coupon sheet has
        // loaded, so clicking earlier would find no node.
        settle { compose.onAllNodesWithText(" Remind me").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(" Remind me").performScrollTo().performClick()
        // The time is always 10:00, so today plus one day is in the future and yesterday is in the
        // past at any hour the test runs.
        compose.onNodeWithText("Reminder date · YYYY-MM-DD").performScrollTo().performTextInput(date.toString())
        compose.onNodeWithText("Time · HH:MM").performScrollTo().performTextInput("10:00")
        compose.onNodeWithText("Schedule reminder").performScrollTo().performClick()
    }

    /** Runs the reminder's work as if its time had come. */
    private fun runReminderWork() {
        val id = reminders().single().getString("id")
        // single throws unless exactly one reminder exists and its unique work, named
        // reminder:<id>, has exactly one entry.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("reminder:$id").get().single()
        // Marks the initial delay as elapsed so the worker runs now instead of at the reminder's
        // time.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        // Returns once the worker has moved the status off scheduled, to delivered or expired in
        // the tests below.
        settle { reminders().single().optString("status") != "scheduled" }
    }

    @Test
    fun aReminderSetOnTheCouponPostsItsNotificationWhichOpensTheCoupon() {
        save("c1")
        open("c1").use {
            remind(LocalDate.now().plusDays(1))
            // Scheduling stores the reminder asynchronously, so it is waited for before being
            // read.
            settle { reminders().isNotEmpty() }
            assertEquals("c1", reminders().single().getString("offerId"))
            runReminderWork()
        }
        assertEquals("delivered", reminders().single().getString("status"))
        val notification = notifications.single()
        assertEquals("Offer c1", notification.extras.getString(Notification.EXTRA_TEXT))
        // The saved intent is what tapping the notification starts; its offerId is launched again
        // to show that the coupon sheet reopens.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("c1", opened.getStringExtra("offerId"))
        open(opened.getStringExtra("offerId")!!).use {
            settle { compose.onAllNodesWithText("Offer c1").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aPastTimeIsRefused() {
        save("c1")
        open("c1").use {
            // Yesterday at 10:00 brings up the form's error, and no reminder record is stored.
            remind(LocalDate.now().minusDays(1))
            settle { compose.onAllNodesWithText("Enter a valid future date and time.").fetchSemanticsNodes().isNotEmpty() }
        }
        assertTrue(reminders().isEmpty())
    }

    @Test
    fun aMutedStoresCouponGetsNoReminder() {
        save("c1")
        open("c1").use {
            settle { compose.onAllNodesWithText("Mute this store").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Mute this store").performScrollTo().performClick()
            // Waits until the mute is stored, holding just the coupon's merchant id, before the
            // reminder is scheduled; the worker then marks the reminder expired and posts nothing.
            settle { runBlocking { app.repository.loadJson("preferences") }.optJSONArray("mutedMerchants")?.toString() == "[\"target\"]" }
            remind(LocalDate.now().plusDays(1))
            settle { reminders().isNotEmpty() }
            runReminderWork()
        }
        assertEquals("expired", reminders().single().getString("status"))
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun theDigestCountsTheCouponsDueWithin72HoursOnceADay() {
        // Of the five coupons only soon (20 h) and later (70 h) are expected to count: next-week
        // is 168 h away, used is not unused, and muted belongs to a muted merchant, giving 2.
        savePreferences(JSONObject().put("digestHour", 0).put("mutedMerchants", JSONArray().put("kohls")))
        save("soon", expiresInHours = 20)
        save("later", expiresInHours = 70)
        save("next-week", expiresInHours = 24 * 7)
        save("used", status = "used", expiresInHours = 20)
        save("muted", merchant = "kohls", expiresInHours = 20)
        // Runs the worker twice with no input; the single notification afterwards shows that a
        // second run posts no second digest.
        repeat(2) {
            val result = runBlocking { TestListenableWorkerBuilder<ReminderWorker>(app).build().doWork() }
            assertEquals(ListenableWorker.Result.success(), result)
        }
        val digest = notifications.single()
        assertEquals("2 saved offers expire soon", digest.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun quietHoursAreSavedFromTheSettingsAndHoldRemindersBack() {
        save("c1")
        // Quiet hours run from the current hour to the next, so the present falls inside them;
        // (hour + 1) % 24 turns 23 into 0.
        val hour = ZonedDateTime.now().hour
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Settings").performClick()
            listOf("Quiet hours start" to hour, "Quiet hours end" to (hour + 1) % 24).forEach { (label, value) ->
                compose.onNode(hasText("$label: ", substring = true) and hasClickAction()).performScrollTo().performClick()
                // Hours are listed as two-digit values such as 09:00; onLast takes the last node
                // with that text.
                compose.onAllNodesWithText("%02d:00".format(value)).onLast().performSemanticsAction(SemanticsActions.OnClick)
                // A label ending in start maps to quietStart and the other to quietEnd; the
                // default of -1 keeps a missing key from matching any hour 0 to 23.
                settle { runBlocking { app.repository.loadJson("preferences") }.optInt(label.let { if (it.endsWith("start")) "quietStart" else "quietEnd" }, -1) == value }
            }
        }
        // The worker is built directly with this input, without any scheduling, so it runs at once
        // inside the quiet hours just saved.
        val input = workDataOf("offerId" to "c1", "dedupeKey" to "quiet", "owner" to app.repository.owner)
        val result = runBlocking { TestListenableWorkerBuilder<ReminderWorker>(app).setInputData(input).build().doWork() }
        // Inside quiet hours the worker returns retry instead of success, and no notification is
        // posted.
        assertEquals(ListenableWorker.Result.retry(), result)
        assertTrue(notifications.isEmpty())
    }
}
