/*
 * Tests planned trips through the app's screens. A trip is planned from a coupon's sheet or from
 * the assistant's answer, shown in Nearby and cancelled there, and each step is checked against
 * the repository's list of planned trips. For a signed-in account, PushWorker is run through sent
 * after each change to deliver the queued create or delete to a ReplacementServer. The account's
 * pending mutation list is expected empty at the end.
 */
package app.renvavan

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import java.util.concurrent.CompletableFuture
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import signin.ProductAccount

/** Planned trips: planned from a coupon's sheet, listed in Nearby, cancelled there. */
@RunWith(RobolectricTestRunner::class)
class PlannedTripTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()

    /**
     * Planning a trip can schedule background work, so the test WorkManager is set up before every
     * test.
     */
    @Before
    fun work() = WorkManagerTestInitHelper.initializeTestWorkManager(app)

    private fun settle(condition: () -> Boolean) =
        compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** Runs the push worker off the main thread while it keeps turning, so what a closed screen left running ends first. */
    private fun sent(push: PushWorker): ListenableWorker.Result {
        // get runs only after settle has seen the future done, so it returns at once; meanwhile
        // the main looper keeps being idled.
        val result = CompletableFuture.supplyAsync { runBlocking { push.doWork() } }
        settle { result.isDone }
        return result.get()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Saves c1, an unused in-store Target coupon; the planned trip is expected to take the title
     * Trip to Target from it.
     */
    private fun save() = runBlocking {
        app.repository.saveCoupon(
            JSONObject().put("id", "c1").put("merchantId", "target").put("title", "20% off home goods")
                .put("code", "HOME20").put("channel", "in_store").put("status", "unused"),
        )
    }

    /** Plans a trip from the coupon's sheet, which an offerId opens. */
    private fun planFromSheet() =
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("offerId", "c1")).use {
            // The offerId extra opens c1's sheet. The launch closes only once the repository holds
            // a trip, so later steps find it stored.
            settle { shown("Plan a trip to this store") }
            compose.onNodeWithText("Plan a trip to this store").performScrollTo().performClick()
            settle { runBlocking { app.repository.fetchPlannedTrips() }.isNotEmpty() }
        }

    /** Cancels the trip listed in Nearby, where the wallet opens. */
    private fun cancelInNearby(trip: String = "Trip to Target") =
        ActivityScenario.launch(MainActivity::class.java).use {
            settle { shown(trip) }
            // A single trip is expected on screen, so exactly one Cancel trip button is found.
            compose.onNodeWithContentDescription("Cancel trip").performClick()
            settle { !shown(trip) }
        }

    @Test
    fun aTripPlannedFromACouponShowsAndIsCancelled() {
        save()
        planFromSheet()
        cancelInNearby()
        // Cancelling on screen removes the trip from the repository as well.
        assertTrue(runBlocking { app.repository.fetchPlannedTrips() }.isEmpty())
    }

    @Test
    fun aStoreTheAssistantHearsCanBePlannedAsATrip() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNode(hasText("Ask") and hasClickAction()).performClick()
            compose.onNodeWithText("Ask your wallet").performTextInput("I'm going to Kohl's")
            compose.onNodeWithText("Find my offers").performClick()
            // The answer arrives asynchronously, so scrolling to the plan button is retried until
            // it succeeds; the store name uses a typographic apostrophe.
            settle { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Plan a trip to Kohl’s")) }.isSuccess }
            compose.onNodeWithText("Plan a trip to Kohl’s").performClick()
            settle { runBlocking { app.repository.fetchPlannedTrips() }.isNotEmpty() }
        }
        // A trip planned from the assistant is listed and cancelled the same way, under the heard
        // store's name.
        cancelInNearby("Trip to Kohl’s")
    }

    @Test
    fun aSignedInAccountsTripReachesTheServerAndItsCancelNamesTheServersId() {
        val server = ReplacementServer.start()
        try {
            // The endpoint is set before sign-in so the account and the worker both talk to this
            // server.
            app.repository.store.putString("endpoint", server.url)
            ProductAccount.signIn(app, "ann", server.issueToken("ann"))
            save()
            val push = TestListenableWorkerBuilder<PushWorker>(app).build()
            planFromSheet()
            // Sent in the background: the server gives the trip its own id.
            assertEquals(ListenableWorker.Result.success(), sent(push))
            // ann's trips on the server are keyed by the server's own ids, so the single value is
            // read rather than looked up by a known key.
            assertEquals("Trip to Target", server.backend.trips("ann").values.single().getString("title"))
            cancelInNearby()
            assertEquals(ListenableWorker.Result.success(), sent(push))
            assertTrue(server.backend.trips("ann").isEmpty())
            // Cancelled before it was sent: the DELETE goes to the id the POST has just got.
            planFromSheet()
            cancelInNearby()
            assertEquals(ListenableWorker.Result.success(), sent(push))
            assertTrue(server.backend.trips("ann").isEmpty())
            // Nothing is left queued for ann once the create and the delete have both been sent.
            assertTrue(runBlocking { app.repository.repository.listMutations("ann") }.isEmpty())
        } finally {
            server.close()
        }
    }
}
