package app.renvavan

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

    @Before
    fun work() = WorkManagerTestInitHelper.initializeTestWorkManager(app)

    private fun settle(condition: () -> Boolean) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun save() = runBlocking {
        app.repository.saveCoupon(
            JSONObject().put("id", "c1").put("merchantId", "target").put("title", "20% off home goods")
                .put("code", "HOME20").put("channel", "in_store").put("status", "unused"),
        )
    }

    /** Plans a trip from the coupon's sheet, which an offerId opens. */
    private fun planFromSheet() =
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("offerId", "c1")).use {
            settle { shown("Plan a trip to this store") }
            compose.onNodeWithText("Plan a trip to this store").performScrollTo().performClick()
            settle { runBlocking { app.repository.fetchPlannedTrips() }.isNotEmpty() }
        }

    /** Cancels the trip listed in Nearby, where the wallet opens. */
    private fun cancelInNearby() =
        ActivityScenario.launch(MainActivity::class.java).use {
            settle { shown("Trip to Target") }
            compose.onNodeWithContentDescription("Cancel trip").performClick()
            settle { !shown("Trip to Target") }
        }

    @Test
    fun aTripPlannedFromACouponShowsAndIsCancelled() {
        save()
        planFromSheet()
        cancelInNearby()
        assertTrue(runBlocking { app.repository.fetchPlannedTrips() }.isEmpty())
    }

    @Test
    fun aSignedInAccountsTripReachesTheServerAndItsCancelNamesTheServersId() {
        val server = ReplacementServer.start()
        try {
            app.repository.store.putString("endpoint", server.url)
            ProductAccount.signIn(app, "ann", server.issueToken("ann"))
            save()
            val push = TestListenableWorkerBuilder<PushWorker>(app).build()
            planFromSheet()
            // Sent in the background: the server gives the trip its own id.
            assertEquals(ListenableWorker.Result.success(), runBlocking { push.doWork() })
            assertEquals("Trip to Target", server.backend.trips("ann").values.single().getString("title"))
            cancelInNearby()
            assertEquals(ListenableWorker.Result.success(), runBlocking { push.doWork() })
            assertTrue(server.backend.trips("ann").isEmpty())
            // Cancelled before it was sent: the DELETE goes to the id the POST has just got.
            planFromSheet()
            cancelInNearby()
            assertEquals(ListenableWorker.Result.success(), runBlocking { push.doWork() })
            assertTrue(server.backend.trips("ann").isEmpty())
            assertTrue(runBlocking { app.repository.repository.findCouponsByStore("ann") }.isEmpty())
        } finally {
            server.close()
        }
    }
}
