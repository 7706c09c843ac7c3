/*
 * Runs the signed-in account's jobs end to end against a ReplacementServer started before each
 * test, using a token that server issues. Local saves become queued mutations, which PushWorker or
 * a resume-time sync later pushes. Conflicts are settled in Settings. Reports and account deletion
 * reach the server, and signing out switches the UI back to the device's local wallet. Coroutines
 * post their results to the main looper, so UI and storage checks poll through settle, which idles
 * that looper on each attempt.
 */
package app.renvavan

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import signin.ProductAccount

/** The product account's jobs against the replacement server, signed in as "ann". */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()
    private lateinit var server: ReplacementServer

    @Before
    fun signIn() {
        // Enqueued work runs only when a test runs it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        server = ReplacementServer.start()
        app.repository.store.putString("endpoint", server.url)
        // The repository is pointed at the server before sign-in, so the account's first requests
        // go there.
        ProductAccount.signIn(app, "ann", server.issueToken("ann"))
    }

    @After
    fun stop() = server.close()

    /**
     * Builds a complete unused online coupon, so each one is valid to list and show.
     */
    private fun offer(id: String, title: String) =
        JSONObject().put("id", id).put("merchantId", "target").put("title", title).put("code", "SAVE").put("channel", "online").put("status", "unused")

    /** Waits for a condition while the main looper runs what the repository's coroutines post to it. */
    private fun settle(condition: () -> Boolean) =
        compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * Counts every match, unlike onNodeWithText, which requires exactly one.
     */
    private fun waitFor(text: String) = settle { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The click-action match picks the tab and not other text reading Wallet.
     */
    private fun openWallet() = compose.onNode(hasText("Wallet") and hasClickAction()).performClick()

    private fun openSettings() = compose.onNodeWithContentDescription("Settings").performClick()

    @Test
    fun aSignedInWalletSyncsWithTheServer() {
        // Seeded on the server before launch, so it can reach the wallet only by syncing.
        server.backend.putOffer("ann", offer("s1", "Dinner for two"))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openWallet()
            waitFor("Dinner for two")
            compose.onNodeWithContentDescription("Add coupon").performClick()
            // The picker's label begins with Store: and then the current choice, which is why a
            // substring match is used.
            compose.onNode(hasText("Store: ", substring = true) and hasClickAction()).performClick()
            compose.onNode(hasText("Target") and hasClickAction()).performClick()
            compose.onNodeWithText("Coupon title").performTextInput("20% off home goods")
            compose.onNodeWithText("Displayed saving").performScrollTo().performTextInput("20")
            compose.onNodeWithText("Offer code").performScrollTo().performTextInput("HOME20")
            // The button's text starts with a space, and the exact match includes it.
            compose.onNodeWithText(" Encrypt and save").performScrollTo().performClick()
            // Waits until the new coupon is queued for the account, so the push is pending before
            // the server copy changes.
            settle { runBlocking { app.repository.repository.listMutations("ann") }.isNotEmpty() }
            // Changed on another device; the next resume brings it, after sending the new coupon.
            server.backend.putOffer("ann", offer("s1", "Dinner for four"))
            // Stepping back to STARTED and forward to RESUMED gives the activity a fresh resume.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            // Waits until the server's newer title is stored locally, then searches so that its
            // row shows.
            settle { runBlocking { app.repository.loadCoupons() }.any { it.json.optString("title") == "Dinner for four" } }
            compose.onNodeWithText("Search stores, codes, offers").performTextInput("Dinner")
            waitFor("Dinner for four")
            // The coupon added through the UI must also exist on the server.
            assertTrue(server.backend.offers("ann").values.any { it.optString("title") == "20% off home goods" })
        }
    }

    @Test
    fun aChangeMadeWhileTheServerIsDownIsSentLater() {
        // The server is down before the save, so the push cannot go through and the unique push
        // work stays enqueued.
        server.backend.down = true
        runBlocking { app.repository.saveCoupon(offer("c1", "Free fries")) }
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("push").get().single().state)
        val worker = TestListenableWorkerBuilder<PushWorker>(app).build()
        // While the server is down the worker asks for a retry. Once the server is up, the same
        // worker succeeds.
        assertEquals(ListenableWorker.Result.retry(), runBlocking { worker.doWork() })
        server.backend.down = false
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals("Free fries", server.backend.offers("ann").getValue("c1").optString("title"))
        // A successful push empties the account's mutation queue.
        assertTrue(runBlocking { app.repository.repository.listMutations("ann") }.isEmpty())
    }

    @Test
    fun aConflictIsSettledFromTheSettings() {
        // Changed here while another device deleted it on the server.
        runBlocking {
            // This raw row has no copy on the server. The save below then queues a change to an
            // offer the server lacks.
            app.repository.repository.saveCoupon(CouponEntity("ann", "c1", offer("c1", "Old").toString()))
            app.repository.saveCoupon(offer("c1", "Mine"))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // After launch, the conflict appears as a mutation carrying an error.
            settle { runBlocking { app.repository.repository.listMutations("ann") }.any { it.error != null } }
            openSettings()
            // Keep mine resends the local version, so the server ends up with the local title.
            compose.onNodeWithText("Keep mine").performScrollTo().performClick()
            settle { server.backend.offers("ann")["c1"]?.optString("title") == "Mine" }
        }
    }

    @Test
    fun aReportReachesTheServer() {
        runBlocking { app.repository.saveCoupon(offer("c1", "Two for one")) }
        // The offerId extra opens this coupon's detail sheet directly.
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("offerId", "c1")).use {
            waitFor("Report an issue")
            compose.onNodeWithText("Report an issue").performScrollTo().performClick()
            compose.onNodeWithText("What is wrong?").performScrollTo().performTextInput("The code was refused")
            compose.onNodeWithText("Send report").performScrollTo().performClick()
            settle { server.backend.reports("ann").any { it.optString("reason") == "The code was refused" } }
            // Exactly one report is sent, and it names the coupon as resourceId.
            assertEquals("c1", server.backend.reports("ann").single().optString("resourceId"))
        }
    }

    @Test
    fun deletingTheAccountNeedsTheExactConfirmation() {
        server.backend.putOffer("ann", offer("s1", "Dinner for two"))
        ActivityScenario.launch(MainActivity::class.java).use {
            openWallet()
            waitFor("Dinner for two")
            openSettings()
            // Lower case is not the exact phrase, so this first attempt must leave the account in
            // place.
            compose.onNodeWithText("Type DELETE MY ACCOUNT").performScrollTo().performTextInput("delete my account")
            compose.onNodeWithText("Delete account").performScrollTo().performClick()
            // A prompt appears, and the owner is still the account.
            waitFor("Type DELETE MY ACCOUNT to confirm")
            assertEquals("ann", app.repository.owner)
            // The field is found by the wrong phrase it now shows, then cleared.
            compose.onNodeWithText("delete my account").performScrollTo().performTextClearance()
            compose.onNodeWithText("Type DELETE MY ACCOUNT").performScrollTo().performTextInput("DELETE MY ACCOUNT")
            compose.onNodeWithText("Delete account").performScrollTo().performClick()
            // After deletion the repository's owner becomes local-device.
            settle { app.repository.owner == "local-device" }
            compose.onNodeWithText("Dinner for two").assertDoesNotExist()
            // Deletion empties both the server's offers and the account's local rows.
            assertTrue(server.backend.offers("ann").isEmpty())
            assertTrue(runBlocking { app.repository.repository.listCoupons("ann") }.isEmpty())
        }
    }

    @Test
    fun signingOutShowsTheLocalWallet() {
        // Signed out, this save goes to the device's local wallet.
        ProductAccount.signOut(app)
        runBlocking { app.repository.saveCoupon(offer("c1", "Kept on this phone")) }
        ProductAccount.signIn(app, "ann", server.issueToken("ann"))
        ActivityScenario.launch(MainActivity::class.java).use {
            openWallet()
            // Signed in again, the account's wallet does not show the local coupon.
            compose.onNodeWithText("Kept on this phone").assertDoesNotExist()
            openSettings()
            compose.onNodeWithText("Sign out").performScrollTo().performClick()
            waitFor("Kept on this phone")
            // Signing out from Settings brings the local coupon back and leaves no remote owner.
            assertFalse(app.repository.isRemoteOwner())
        }
    }
}
