/*
 * Tests mailboxes connected through the product server while signed in, against a
 * ReplacementServer that reads .eml files from a JUnit temporary folder. Setup writes three
 * messages: a recent one with a code and expiry, a recent one with no offer, and one dated 200
 * days back. It then starts the server, stores its endpoint and signs in. connect() walks the
 * settings flow and fetches the provider page the app opened in the browser. It then moves the
 * activity through STARTED and RESUMED, as a return from the browser would. The tests refresh and
 * filter the wallet, disconnect with deletion, replace the forwarding address, and check that
 * nothing connects while signed out.
 */
package app.renvavan

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.offers.loadMailboxes
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import signin.ProductAccount
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Mailboxes through the product server, signed in as "ann", over a folder of messages. */
@RunWith(RobolectricTestRunner::class)
class MailboxJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()
    private lateinit var server: ReplacementServer

    /**
     * The headers use bare LF line ends and a Message-ID taken from the file name. The date is
     * daysAgo days before now, which decides whether the message falls inside the days read.
     */
    private fun message(name: String, daysAgo: Long, subject: String, body: String) = folder.root.resolve(name).writeText(
        "From: Deals <news@mail.target.com>\nSubject: $subject\nMessage-ID: <$name>\n" +
            "Date: ${ZonedDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.RFC_1123_DATE_TIME)}\n\n$body\n",
    )

    @Before
    fun signIn() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        message("1.eml", 2, "20% off home goods", "Use code HOME20 at checkout.\nValid until 2099-01-31.")
        message("2.eml", 3, "Our new catalogue", "Nothing to redeem here.")
        // This message is dated far enough back to lie outside the days of mail read, so it never
        // becomes a coupon.
        message("3.eml", 200, "Old sale", "Use code OLD10.")
        server = ReplacementServer.start(folder.root, null)
        // The endpoint is stored before signing in, so the sign-in and all later calls reach this
        // server.
        app.repository.store.putString("endpoint", server.url)
        ProductAccount.signIn(app, "ann", server.issueToken("ann"))
    }

    @After
    fun stop() = server.close()

    /**
     * The looper is idled on every check, so UI updates posted from background work are seen by
     * the condition.
     */
    private fun settle(condition: () -> Boolean) =
        compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * Unlike a substring search, this needs a node showing exactly [text].
     */
    private fun waitFor(text: String) = settle { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Scrolling first matters because rows in the settings sheet may lie below what is visible.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /** Connects a Gmail mailbox from the settings: the provider's page opens in the browser, which the test then loads. */
    private fun connect(scenario: ActivityScenario<MainActivity>) {
        compose.onNodeWithContentDescription("Settings").performClick()
        click("Connect a Gmail mailbox")
        waitFor("Days of mail to read")
        click("Continue to Gmail")
        // This waits until the app has started the browser activity, peeking so the intent stays
        // for nextStartedActivity.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val page = shadowOf(app).nextStartedActivity.data.toString()
        // Fetching the page over HTTP completes the provider step on the server, and a 200 reply
        // is required.
        OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { assertEquals(200, it.code) }
        // Back from the browser, the app resumes.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // Right after connecting, nothing is processing and no coupon awaits review.
        waitFor("connected · 0 processing · 0 need review")
    }

    @Test
    fun aMailboxConnectsThroughTheProvidersPage() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            connect(scenario)
            compose.onNodeWithText("gmail mailbox").assertExists()
        }
    }

    /** Waits until the mailboxes listed in the settings meet [condition], after a refresh or a disconnect. */
    /** Refreshes the connected mailbox, then the wallet, which brings in what the server read. */
    private fun refresh(scenario: ActivityScenario<MainActivity>) {
        click("Refresh")
        waitFor("Refresh queued")
        // One message holds a code; one holds no offer; one is older than the 90 days read.
        compose.settleList(scenario) { compose.onAllNodesWithText("connected · 0 processing · 1 need review").fetchSemanticsNodes().isNotEmpty() }
        // The wallet is refreshed only after the review count reaches 1, so it picks up the offer
        // the server produced.
        click("Refresh wallet")
        waitFor("Wallet refreshed")
    }

    @Test
    fun aRefreshedMailboxsOffersComeToTheWalletWithTheirSource() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            connect(scenario)
            refresh(scenario)
        }
        // A fresh launch shows the wallet with the refreshed coupon already stored.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNode(hasText("Wallet") and hasClickAction()).performClick()
            waitFor("20% off home goods")
            // The 200-day-old message gives no coupon.
            compose.onNodeWithText("Old sale").assertDoesNotExist()
            // The wallet's mailbox filter: the mailbox's coupons, or those added by hand.
            click("Added by hand")
            compose.onNodeWithText("20% off home goods").assertDoesNotExist()
            // Selecting the mailbox's filter brings the coupon back into the list.
            click("gmail mailbox")
            click("20% off home goods")
            click("Show source")
            waitFor("Use code HOME20 at checkout.\nValid until 2099-01-31.")
            val coupon = runBlocking { app.repository.loadCoupons() }.single()
            assertEquals("HOME20", coupon.code)
            // The imported coupon still awaits review, so computeStatus gives "review".
            assertEquals("review", coupon.computeStatus())
        }
    }

    @Test
    fun disconnectingCanDeleteTheImportedCoupons() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            connect(scenario)
            refresh(scenario)
            // The refreshed mailbox brought in exactly one coupon, which the disconnect below
            // should remove.
            assertEquals(1, runBlocking { app.repository.loadCoupons() }.size)
            click("Disconnect and delete imported coupons")
            waitFor("Mailbox disconnected and imported offers deleted")
            // The local deletion can finish after the message appears, so it is polled for.
            settle { runBlocking { app.repository.loadCoupons() }.isEmpty() }
            compose.settleList(scenario) { compose.onAllNodesWithText("gmail mailbox").fetchSemanticsNodes().isEmpty() }
            // The server's stored offers for the account are empty too.
            assertTrue(server.backend.offers("ann").isEmpty())
        }
    }

    @Test
    fun aNewForwardingAddressRevokesTheOldOne() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Settings").performClick()
            click("Create forwarding address")
            waitFor("Forwarding address created; the previous address is revoked")
            waitFor("Replace forwarding address")
            // loadMailboxes returns JSON, and its forwardingAddress is read before and after the
            // replacement.
            val first = runBlocking { app.repository.loadMailboxes() }.getString("forwardingAddress")
            compose.onNodeWithText(first).assertExists()
            click("Replace forwarding address")
            // This polls until the stored address changes, then waits for the UI to show the new
            // one.
            settle { runBlocking { app.repository.loadMailboxes() }.getString("forwardingAddress") != first }
            waitFor(runBlocking { app.repository.loadMailboxes() }.getString("forwardingAddress"))
            // Only the first address is revoked; the new one is not in the revoked set.
            assertEquals(setOf(first), server.backend.mailboxes.revoked())
        }
    }

    @Test
    fun signedOutNothingConnects() {
        // Signing out before the launch undoes the sign-in made in setup.
        ProductAccount.signOut(app)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Settings").performClick()
            click("Connect a Gmail mailbox")
            click("Continue to Gmail")
            waitFor("Connect a product account first")
            // The last toggle on the sheet is switched, and with no account the app refuses it
            // with a message.
            compose.onAllNodes(isToggleable()).onLast().performScrollTo().performClick()
            waitFor("Connect an account before enabling partner offers")
            // No browser or other activity was started while signed out.
            assertEquals(null, shadowOf(app).nextStartedActivity)
        }
    }
}
