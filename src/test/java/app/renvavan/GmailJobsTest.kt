/*
 * Tests Gmail reading on the phone against a ReplacementServer that serves the Gmail API from a
 * temporary folder of .eml files. Before each test, setup prepares WorkManager, starts the server
 * over that folder, grants a token for the test address and writes three messages, two of which
 * hold a code. Tests either drive the settings sheet through connect(), or call the scan and the
 * workers directly with plain state holders. connect() accepts the app's dialog and answers
 * Google's consent activity with a granted result. imported() then reads back the coupons whose
 * source is "gmail", and after each test the server is closed and the folder deleted.
 */
package app.renvavan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.compose.runtime.MutableState
import androidx.work.ListenableWorker.Result.failure
import androidx.work.ListenableWorker.Result.retry
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.offers.AccountRepository
import app.offers.Coupon
import app.offers.WalletScreens
import app.offers.gmailScanner
import java.io.File
import java.nio.file.Files
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import signin.GoogleAuthorization

/** Gmail read on this phone, against the replacement server's Gmail API over a folder of messages. */
@RunWith(RobolectricTestRunner::class)
class GmailJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()
    /**
     * Each test gets a fresh folder, because JUnit makes one instance per test method and stop()
     * deletes the folder.
     */
    private val mailbox: File = Files.createTempDirectory("mailbox").toFile()
    private lateinit var server: ReplacementServer
    /**
     * The expiry is set 30 days ahead of today, so it is never in the past. It is written into the
     * first message's body and expected back as that coupon's expirationDate.
     */
    private val ends = LocalDate.now().plusDays(30).toString()

    @Before
    fun start() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        server = ReplacementServer.start(mailbox)
        // The server has to be running before this grant, because the token comes from its Gmail
        // side.
        GoogleAuthorization.grant(EMAIL, server.gmail.issueToken(EMAIL))
        // Two of these messages hold a code and the third holds only prose, so a full scan imports
        // two coupons.
        mail("target", "Target <deals@target.com>", "Your weekend deal", "Take 20% off your order with code SAVE20. Offer ends $ends.")
        mail("nike", "Nike <news@nike.com>", "Members save", "Save \$15 on orders over \$75 with promo code NIKE15 online.")
        mail("letter", "Gap <hello@gap.com>", "The spring story", "Our spring collection is here. Read the story of its colours.")
    }

    @After
    fun stop() {
        server.close()
        mailbox.deleteRecursively()
    }

    /** Puts an e-mail message in the mailbox folder, sent now. */
    private fun mail(name: String, from: String, subject: String, body: String) = File(mailbox, "$name.eml").writeText(
        "From: $from\r\nTo: $EMAIL\r\nSubject: $subject\r\nDate: ${ZonedDateTime.now().format(DateTimeFormatter.RFC_1123_DATE_TIME)}\r\n" +
            "MIME-Version: 1.0\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n$body\r\n",
    )

    /**
     * Each polling step idles the main looper first, so results posted there reach the UI before
     * the condition is checked.
     */
    private fun settle(condition: () -> Boolean) =
        compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * This is a substring match, so a node whose longer text contains [text] also counts.
     */
    private fun waitFor(text: String) = settle { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for the settings' account list to show [text], reading it once more when the list shown is from before. */
    private fun listShows(scenario: ActivityScenario<MainActivity>, text: String) =
        compose.settleList(scenario) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** A plain state holder for the repository-level runs: no snapshot state is written outside a composition. */
    private fun holder() = object : MutableState<String?> {
        override var value: String? = null
        override fun component1() = value
        // component2 returns a setter that writes the same field, so destructuring behaves as it
        // would on Compose state.
        override fun component2() = { v: String? -> value = v }
    }

    /**
     * Every call reloads all stored coupons and keeps only the Gmail imports, so coupons entered
     * by hand never count.
     */
    private fun imported(): List<Coupon> = runBlocking { app.repository.loadCoupons() }.filter { it.json.optString("source") == "gmail" }

    /** Connects the account from the settings sheet: the consent dialog, then Google's consent screen, allowed. */
    private fun connect(scenario: ActivityScenario<MainActivity>, open: Boolean = true) {
        // With open set to false, a second connect can run while the settings sheet is already
        // showing.
        if (open) compose.onNodeWithContentDescription("Settings").performClick()
        // After a disconnect the list may still be the one read before it.
        listShows(scenario, "Connect Gmail")
        compose.onNodeWithText("Connect Gmail").performScrollTo().performClick()
        waitFor("Let CouponVault read Gmail?")
        compose.onNodeWithText("Continue to Google").performClick()
        // asked records whether the consent activity has been answered, and settle keeps polling
        // until a result has been delivered.
        var asked = false
        settle {
            scenario.onActivity { activity ->
                shadowOf(activity).nextStartedActivityForResult?.let {
                    shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, GoogleAuthorization.consentGranted())
                    asked = true
                }
            }
            asked
        }
        waitFor("Connected $EMAIL.")
        // The account row shows the address followed by " · ", which appears only once the list
        // has been read after connecting.
        listShows(scenario, "$EMAIL · ")
    }

    @Test
    fun connectingGmailImportsItsCouponsForReview() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            connect(scenario)
            // The prose-only message yields no coupon, so exactly the two codes are imported.
            assertEquals(setOf("SAVE20", "NIKE15"), imported().map { it.code }.toSet())
            val coupon = imported().single { it.code == "SAVE20" }.json
            // The expected values are: marked for review, the store id from the sender, the source
            // address, the message id (the file name here), the subject, and the expiry parsed
            // from the body.
            assertEquals(listOf(true, "target", EMAIL, "target", "Your weekend deal", ends), listOf(
                coupon.optBoolean("needsReview"), coupon.optString("merchantId"), coupon.optString("sourceEmail"),
                coupon.optString("sourceMessageId"), coupon.optString("sourceSubject"), coupon.optString("expirationDate"),
            ))
            // Back closes the settings sheet so that the Today tab can be clicked.
            Espresso.pressBack()
            compose.onNode(hasText("Today") and hasClickAction()).performClick()
            // Both imports await review, hence the count of 2.
            compose.onNodeWithText("2 offers need review").performClick()
            // The review list is scrolled to the title made from the message's "Take 20% off your
            // order" text.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("20% off your order"))
        }
    }

    /**
     * With ChatGPT reading's consent given, a scanned message the extractor could not read goes to the reading's
     * queue; queueing stops at the message's id, which ChatGptSession reads under a blank key, so nothing is queued,
     * and the scan still imports the other messages' coupons.
     */
    @Test
    fun aScanWithChatGptConsentQueuesNothingPastTheBlankMessageKey() {
        // Consent is given before the launch, so the scan that connect() starts already runs with
        // it.
        app.repository.chatGptSession.setConsent(true, false)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            connect(scenario)
            assertEquals(setOf("SAVE20", "NIKE15"), imported().map { it.code }.toSet())
            assertEquals(0, runBlocking { app.repository.chatGptSession.countQueued() })
        }
    }

    @Test
    fun scanningAgainImportsOnlyNewMessages() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            connect(scenario)
            // After connecting, exactly one unique "gmail-scan" work exists, and it is waiting to
            // run.
            assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("gmail-scan").get().single().state)
            // Redeemed since; a second read of its message would bring it back unused.
            runBlocking { app.repository.saveCoupon(imported().single { it.code == "SAVE20" }.json.put("status", "used")) }
            // A fourth message arrives only after the first scan has finished.
            mail("kohls", "Kohl's <offers@kohls.com>", "A gift for you", "Get 30% off with code GIFT30 in stores and online.")
            compose.onNodeWithText("Scan Gmail now").performScrollTo().performClick()
            waitFor("Scan finished for $EMAIL.")
            // SAVE20 keeps its "used" status, so its message was not imported again, and only the
            // new message adds GIFT30.
            assertEquals(mapOf("SAVE20" to "used", "NIKE15" to "unused", "GIFT30" to "unused"), imported().associate { it.code to it.status })
            Espresso.pressBack()
        }
    }

    @Test
    fun theBackgroundScanRetriesThenFails() {
        // Connected once, with Google's consent.
        val result = GoogleAuthorization.client(app).getAuthorizationResultFromIntent(GoogleAuthorization.consentGranted())
        // The first scan runs directly with four plain holders, so the account exists before the
        // worker runs.
        runBlocking { WalletScreens.scanGmail(AccountRepository(app.repository), holder(), holder(), holder(), holder(), result) }
        // Each call builds a GmailScanWorker for the address with the given attempt count and runs
        // it once.
        fun run(attempt: Int) = runBlocking {
            TestListenableWorkerBuilder<GmailScanWorker>(app).setInputData(workDataOf("email" to EMAIL)).setRunAttemptCount(attempt).build().doWork()
        }
        server.gmail.down = true
        // With Gmail down, attempts 0 through 3 ask for a retry and attempt 4 gives up, so the
        // number of retries is bounded by the attempt count.
        assertEquals(listOf(retry(), retry(), retry(), retry(), failure()), (0..4).map(::run))
        // Google's permission gone: no retry.
        server.gmail.down = false
        // Once the grant is replaced with an "expired" token, a run fails at once, even on attempt
        // 0.
        GoogleAuthorization.grant(EMAIL, "expired")
        assertEquals(failure(), run(0))
        // The scanner's stored status for the address then asks the user to reconnect.
        assertEquals("reconnect", runBlocking { app.repository.gmailScanner().fetchStatus(EMAIL) }.optString("status"))
    }

    @Test
    fun disconnectingKeepsOrDeletesTheImportedCoupons() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            connect(scenario)
            compose.onNodeWithText("Disconnect Gmail").performScrollTo().performClick()
            waitFor("Disconnect Gmail?")
            compose.onNodeWithText("Disconnect, keep coupons").performClick()
            waitFor("Disconnected $EMAIL. Saved coupons kept.")
            // Choosing to keep the coupons leaves both imports in place and records one revoke for
            // the address.
            assertEquals(2, imported().size)
            assertEquals(listOf(EMAIL), GoogleAuthorization.revoked)
            // Connected again, then disconnected with its coupons.
            connect(scenario, open = false)
            compose.onNodeWithText("Disconnect Gmail").performScrollTo().performClick()
            compose.onNodeWithText("Disconnect and delete coupons").performClick()
            waitFor("Disconnected $EMAIL. Its imported Gmail coupons were deleted.")
            assertEquals(emptyList<Coupon>(), imported())
            // Each disconnect revokes the address again, hence the two entries.
            assertEquals(listOf(EMAIL, EMAIL), GoogleAuthorization.revoked)
            listShows(scenario, "Connect Gmail")
            Espresso.pressBack()
        }
    }

    @Test
    fun theImportCleanupRunsOnceAfterAnUpdate() {
        // Imported by an older extractor: an untouched one, and one from Amazon.
        fun old(id: String, code: String, sender: String, body: String) = JSONObject().put("id", id).put("merchantId", "target").put("title", "Deal")
            .put("code", code).put("status", "unused").put("needsReview", true).put("source", "gmail").put("extractionVersion", 2)
            .put("sourceSubject", "Weekend").put("sourceSender", sender).put("sourceText", "Weekend\n$body").put("terms", body).put("offerEvidence", body)
        // Three coupons are stored as extractionVersion 2 imports: a plain one, one from a blocked
        // sender, and one whose text states the same benefit twice.
        runBlocking {
            app.repository.saveCoupon(old("g1", "SAVE20", "Target <deals@target.com>", "Take 20% off your order with code SAVE20."))
            app.repository.saveCoupon(old("g2", "AMZ10", "Amazon <store-news@amazon.com>", "Save 10% with code AMZ10."))
            app.repository.saveCoupon(old("g3", "WIDE20", "Target <deals@target.com>", "Use code WIDE20 to save 20% off sitewide."))
        }
        fun coupon(id: String) = runBlocking { app.repository.loadCoupons() }.single { it.id == id }.json
        // The app was updated: the boot receiver queues the maintenance, which WorkManager runs.
        fun update() = runBlocking { TestListenableWorkerBuilder<MaintenanceWorker>(app).build().doWork() }
        // The package-replaced broadcast queues one unique "restore-geofences" work, checked next;
        // the test then runs MaintenanceWorker itself.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("restore-geofences").get().size)
        update()
        // The cleanup rewrites g1's title from its text, keeps the coupon visible and raises its
        // extractionVersion to 3.
        assertEquals(listOf("20% off your order", false, 3), listOf(coupon("g1").optString("title"), coupon("g1").optBoolean("hidden"), coupon("g1").optInt("extractionVersion")))
        // g2 is hidden with its block reason recorded, not deleted.
        assertEquals(listOf(true, "amazon"), listOf(coupon("g2").optBoolean("hidden"), coupon("g2").optString("importBlockReason")))
        // "save 20%" and "20% off" are one benefit.
        assertEquals("20% off sitewide", coupon("g3").optString("title"))
        // Once done, a later run leaves the wallet as it is.
        runBlocking { app.repository.saveCoupon(coupon("g1").put("title", "Deal").put("extractionVersion", 2)) }
        // Although g1 is back at version 2 with the generic title, this second run leaves it
        // unchanged.
        update()
        assertEquals("Deal", coupon("g1").optString("title"))
    }

    @Test
    fun anImportOpensItsOriginalEmail() {
        runBlocking {
            // The source address holds "+" and the message id holds "#", and both must be
            // percent-encoded in the link checked below.
            app.repository.saveCoupon(JSONObject().put("id", "g1").put("merchantId", "target").put("title", "20% off your order").put("code", "SAVE20")
                .put("status", "unused").put("source", "gmail").put("sourceEmail", "ann+deals@example.com").put("sourceMessageId", "18c2f#1"))
        }
        // The offerId extra opens this coupon's details directly on launch.
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("offerId", "g1")).use { scenario ->
            waitFor("From Gmail · ann+deals@example.com")
            compose.onNodeWithText("Open email").performScrollTo().performClick()
            scenario.onActivity {
                // The address goes into authuser and the message id after "#all/", each
                // URL-encoded: "+" as %2B, "@" as %40 and "#" as %23.
                assertEquals("https://mail.google.com/mail/?authuser=ann%2Bdeals%40example.com#all/18c2f%231", shadowOf(it).nextStartedActivity.dataString)
            }
        }
    }

    @Test
    fun anAmazonSenderIsBlockedAndAnOversizedMessageSkipped() {
        // Together with the three messages from start(), this makes five to scan.
        mail("amazon", "Amazon.com <store-news@amazon.com>", "Deals for you", "Take 25% off with code AMZN25 today.")
        // The body is padded with repeated characters so that the message is too large to process,
        // and it is expected to be skipped with that error.
        mail("huge", "Target <deals@target.com>", "Catalog", "Take 10% off with code BIG10. " + "x".repeat(10_000_000))
        val result = GoogleAuthorization.client(app).getAuthorizationResultFromIntent(GoogleAuthorization.consentGranted())
        runBlocking { WalletScreens.scanGmail(AccountRepository(app.repository), holder(), holder(), holder(), holder(), result) }
        assertEquals(setOf("SAVE20", "NIKE15"), imported().map { it.code }.toSet())
        val status = runBlocking { app.repository.gmailScanner().fetchStatus(EMAIL) }
        // Five messages are scanned and two are imported (the codes from start()). Three are
        // skipped: the prose message, the blocked sender and the oversized one, which supplies the
        // error text.
        assertEquals(listOf(5, 2, 3, "This email is too large to process on this device."),
            listOf(status.optInt("scanned"), status.optInt("imported"), status.optInt("skipped"), status.optString("error")))
        // The block is kept as account metadata under the account's key plus a sender suffix, read
        // for the "local-device" owner.
        val marker = AccountRepository.accountMetaKey(EMAIL) + ":amazon"
        assertEquals("blocked:amazon", runBlocking { app.repository.repository.readMeta("local-device", marker) })
    }

    companion object {
        /**
         * The single address that every message is sent to and that access is granted for.
         */
        const val EMAIL = "ann@example.com"
    }
}
