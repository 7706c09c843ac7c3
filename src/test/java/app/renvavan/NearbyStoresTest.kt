/*
 * Tests the Nearby area against a fixed set of places loaded into StorePlaces before each test,
 * with the device placed at 40.0, -75.0 through the LocationManager shadow. Most tests launch
 * MainActivity, wait with settle for the asynchronous search, and read the store names shown
 * through listed. Two tests run PushWorker through sent to deliver favorites to a
 * ReplacementServer. Another calls loadNearbyStores directly with plain MutableState holders to
 * check the location and budget guards. Coupons saved with save decide which merchants count as
 * holding offers.
 */
package app.renvavan

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.offers.Branch
import app.offers.MapSearch
import app.offers.loadNearbyStores
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import places.search.StorePlaces
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import server.ReplacementServer
import signin.ProductAccount

/** The Nearby area: stores around the device's location from the replacement Places client. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class NearbyStoresTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The Robolectric application, taken as PocketApp so its repository can be reached directly.
     */
    private val app = ApplicationProvider.getApplicationContext<PocketApp>()

    @Before
    fun init() {
        // The test WorkManager has to be in place before anything schedules background work, such
        // as the favorite sync checked below.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        StorePlaces.load(STORES)
        // Both location permissions and an enabled GPS provider are needed before a simulated fix
        // reaches the app; reset takes them away again after each test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun reset() {
        // Location access and the device's fix are not left to the next test class.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
    }

    /**
     * Simulates a GPS fix at 40.0, -75.0. Accuracy is in metres and the fix time is set ageMillis
     * in the past, so the defaults give a 25 m fix taken 5 seconds ago.
     */
    private fun locate(accuracy: Float = 25f, ageMillis: Long = 5_000) {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 40.0
                longitude = -75.0
                this.accuracy = accuracy
                time = System.currentTimeMillis() - ageMillis
            },
        )
    }

    /**
     * Saves an unused coupon whose id also fills its title and code, so save("m", "michaels")
     * gives title "Offer m" and code "Cm" for merchant michaels.
     */
    private fun save(id: String, merchant: String) = runBlocking {
        app.repository.saveCoupon(JSONObject().put("id", id).put("merchantId", merchant).put("title", "Offer $id").put("code", "C$id").put("status", "unused"))
    }

    /**
     * Idles the paused main looper on each poll so posted work runs, until the condition holds or
     * ASYNC_WAIT_MILLIS passes.
     */
    private fun settle(condition: () -> Boolean) = compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** Runs the push worker off the main thread while it keeps turning, so what a closed screen left running ends first. */
    private fun sent(push: PushWorker): ListenableWorker.Result {
        // The future runs on the common pool while settle keeps idling the main looper. get is
        // called only once isDone is true, so it returns at once, and a failure inside doWork is
        // rethrown from it.
        val result = CompletableFuture.supplyAsync { runBlocking { push.doWork() } }
        settle { result.isDone }
        return result.get()
    }

    /**
     * Reads store names in display order from the unmerged tree. It takes the first text among
     * each row's children, or else the row's own text, which must then exist or first throws.
     */
    private fun listed() = compose.onAllNodesWithTag("nearby-store", useUnmergedTree = true).fetchSemanticsNodes().map { node ->
        node.children.flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.firstOrNull()?.text
            ?: node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.first().text
    }

    @Test
    fun storesNearTheLocationWithSavedCouponsAreListedNearestFirst() {
        save("t", "target")
        save("m", "michaels")
        locate()
        ActivityScenario.launch(MainActivity::class.java).use {
            // Distances from 40.0, -75.0 at about 111 km per degree of latitude: Michaels at
            // 40.004 is about 0.44 km, Walgreens at 40.008 about 0.89 km, Target t1 at 40.012
            // about 1.3 km, and Target t2 at 40.2 about 22 km.
            settle { listed().size == 2 }
            // Walgreens is near but holds no coupon; the far Target is out of the 4 km radius.
            assertEquals(listOf("Michaels", "Target"), listed())
            compose.onNodeWithText("1 offer: Offer m").assertExists()
            // After My offers is clicked, stores without coupons are listed too, so Walgreens
            // appears between the two; the permanently closed Old Mill at 40.001 is still not
            // expected.
            compose.onNodeWithText("My offers").performClick()
            settle { listed().size == 3 }
            assertEquals(listOf("Michaels", "Walgreens", "Target"), listed())
        }
    }

    @Test
    fun aTypedPlaceIsSearchedAroundAndAnUnknownOneIsReported() {
        save("t", "target")
        ActivityScenario.launch(MainActivity::class.java).use {
            // No location is simulated here, so the test only waits for the search button to exist
            // before opening the place search.
            settle { compose.onAllNodesWithTag("nearby-search").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("nearby-search").performClick()
            compose.onNodeWithText("City, ZIP code, or address").performTextInput("Atlantis")
            compose.onNodeWithText("Search").performClick()
            // Atlantis is not among the loaded places, so the search ends in this message rather
            // than a list.
            settle { compose.onAllNodesWithText("That location could not be found. Try a city and state or ZIP code.").fetchSemanticsNodes().isNotEmpty() }
            // The field still holds the earlier text, so it is found by that content and replaced
            // rather than appended to.
            compose.onNode(hasSetTextAction() and hasText("Atlantis")).performTextReplacement("Springfield")
            compose.onNodeWithText("Store or retailer (optional)").performTextInput("Target")
            compose.onNodeWithText("Search").performClick()
            settle { listed().isNotEmpty() }
            // Only the Target 9 km around Springfield: not the one by the device, nor Michaels.
            assertEquals(listOf("Target"), listed())
            // Target t3 at 41.01 lies 0.01 degrees of latitude north of Springfield at 41.0, about
            // 1.1 km, shown with its address after a middle dot.
            compose.onNodeWithText("1.1 km \u00b7 7 Elm St").assertExists()
            compose.onNodeWithText("1 store nearby").assertExists()
        }
    }

    @Test
    fun theMapsAreaIsSearchedUpTo15Km() {
        save("t", "target")
        locate()
        ActivityScenario.launch(MainActivity::class.java).use {
            // Only Target holds a coupon and only t1 is within reach of the device, so the list
            // settles to a single entry.
            settle { listed() == listOf("Target") }
            compose.onNodeWithText("Zoom out").performClick()
            // After one zoom out, searching the visible map area replaces the location label with
            // Map area.
            compose.onNodeWithText("Search this area").performClick()
            settle { compose.onAllNodesWithText("Map area").fetchSemanticsNodes().isNotEmpty() }
            // 16 km across is more than a search covers.
            compose.onNodeWithText("Zoom out").performClick()
            compose.onNodeWithText("Zoom in to search").assertIsNotEnabled()
        }
    }

    @Test
    fun directionsOpenAGeoLinkAndWebsiteTheStoresSite() {
        save("t", "target")
        save("m", "michaels")
        locate()
        ActivityScenario.launch(MainActivity::class.java).use {
            settle { listed().size == 2 }
            compose.onAllNodesWithText("Directions")[0].performClick()
            // Michaels is first in the list, so the first Directions button opens a geo URI built
            // from its coordinates with its name as the query label.
            assertEquals("geo:40.004,-75.0?q=40.004,-75.0(Michaels)", shadowOf(app).nextStartedActivity.data.toString())
            compose.onAllNodesWithText("Website")[0].performClick()
            // Unlike the geo link, the website link is started asynchronously, so the test waits
            // for the started activity before reading it.
            settle { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals("https://www.michaels.com/", shadowOf(app).nextStartedActivity.data.toString())
            // The second row is Target t1, whose place entry has no website, so a message is shown
            // instead of an activity being started.
            compose.onAllNodesWithText("Website")[1].performClick()
            settle { compose.onAllNodesWithText("Google has no website for this store.").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aFavoriteNearbyStoreShowsUnderFavoriteStores() {
        save("t", "target")
        save("m", "michaels")
        locate()
        ActivityScenario.launch(MainActivity::class.java).use {
            settle { listed().size == 2 }
            // Michaels is listed first, Target second.
            compose.onAllNodesWithText(" Add to favorites")[1].performClick()
            settle { compose.onAllNodesWithText(" Favorite store").fetchSemanticsNodes().size == 1 }
            compose.onNodeWithText("Wallet").performClick()
            settle { compose.onAllNodesWithText("Favorite stores").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Favorite stores").performClick()
            // With the Favorite stores filter on, only coupons of favorite merchants remain, so
            // Michaels' offer goes and Target's stays.
            settle { compose.onAllNodesWithText("Offer m").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Offer t").assertExists()
        }
        // After the screen closes, the repository's favorites JSON holds the starred merchant by
        // its merchant id.
        val favorites = runBlocking { app.repository.loadJson("favorites") }.getJSONArray("favorites")
        assertEquals("target", favorites.getJSONObject(0).getString("merchantId"))
    }

    @Test
    fun aSignedInAccountsFavoriteStoreReachesTheServer() {
        val server = ReplacementServer.start()
        try {
            // Pointing the repository's endpoint at the local server before sign-in makes both the
            // sign-in and the later pushes use it.
            app.repository.store.putString("endpoint", server.url)
            ProductAccount.signIn(app, "ann", server.issueToken("ann"))
            save("t", "target")
            locate()
            // One worker built up front is run after each change; each run sends what the screen
            // queued.
            val push = TestListenableWorkerBuilder<PushWorker>(app).build()
            // The star in Nearby; the change reaches the server in the background.
            fun star(label: String, then: String) = ActivityScenario.launch(MainActivity::class.java).use {
                // Each call is its own launch, so the starred state the second call sees must have
                // been stored by the first.
                settle { listed() == listOf("Target") }
                compose.onNodeWithText(label).performClick()
                settle { compose.onAllNodesWithText(then).fetchSemanticsNodes().isNotEmpty() }
            }
            star(" Add to favorites", " Favorite store")
            assertEquals(ListenableWorker.Result.success(), sent(push))
            // The server keeps ann's favorites by merchant id, each entry recording the screen it
            // was starred on.
            assertEquals("nearby", server.backend.favorites("ann").getValue("target").getString("screen"))
            star(" Favorite store", " Add to favorites")
            assertEquals(ListenableWorker.Result.success(), sent(push))
            assertTrue(server.backend.favorites("ann").isEmpty())
        } finally {
            server.close()
        }
    }

    @Test
    fun staleOrInaccurateFixesAndTheDailyBudgetStopTheSearch() {
        val repository = app.repository
        // Calls loadNearbyStores directly with plain holders. It returns the branches written into
        // stores, or the thrown exception as a failure.
        fun load(): Result<List<Branch>> = runBlocking {
            val stores = mutableStateOf(emptyList<Branch>())
            runCatching {
                repository.loadNearbyStores(true, app, mutableStateOf(null), mutableStateOf<MapSearch?>(null), mutableStateOf(true), mutableStateOf(""), mutableStateOf(""), stores)
                stores.value
            }
        }
        // A ten-minute-old fix is refused even with good accuracy.
        locate(ageMillis = 10 * 60_000)
        assertEquals("Waiting for a current location. Try again.", load().exceptionOrNull()?.message)
        // A 20 km accuracy radius is refused even though the fix is fresh.
        locate(accuracy = 20_000f)
        assertEquals("Waiting for a current location. Try again.", load().exceptionOrNull()?.message)
        locate()
        // A fresh 25 m fix passes both checks and finds stores.
        assertTrue(load().getOrThrow().isNotEmpty())
        // A search is 12 type groups and one text search per saved merchant; the 120th request of the day is the last.
        app.getSharedPreferences("maps-request-budget", 0).edit()
            .putString("day", LocalDate.now(ZoneOffset.UTC).toString()).putInt("requests", 120).commit()
        // The budget is kept in its own SharedPreferences as today's UTC date and a request count;
        // with 120 already counted for today, the next search fails with this message.
        assertTrue(load().exceptionOrNull()!!.message!!.startsWith("Today's live store-search limit has been reached."))
    }

    /** A plain state outside any composition: snapshot state written here would stay pending for the next tests' screens. */
    private class Plain<T>(override var value: T) : MutableState<T> {
        override fun component1() = value
        override fun component2(): (T) -> Unit = { value = it }
    }

    /**
     * Every mutableStateOf call in this class resolves to this function, so the holders given to
     * loadNearbyStores are Plain objects rather than Compose snapshot state.
     */
    private fun <T> mutableStateOf(value: T): MutableState<T> = Plain(value)

    companion object {
        // Places loaded before each test: t1, m1, w1 and the closed x1 lie near the device, t2
        // lies beyond the 4 km radius, and s0 with t3 serve the Springfield search. Only Michaels
        // has a website, and only x1 has a business status.
        val STORES = """
            [
              {"id": "t1", "name": "Target", "address": "1 Main St", "lat": 40.012, "lng": -75.0, "types": ["department_store", "store"]},
              {"id": "m1", "name": "Michaels", "address": "2 Main St", "lat": 40.004, "lng": -75.0, "types": ["arts_and_crafts_store", "store"], "website": "https://www.michaels.com/"},
              {"id": "w1", "name": "Walgreens", "address": "3 Main St", "lat": 40.008, "lng": -75.0, "types": ["pharmacy", "store"]},
              {"id": "t2", "name": "Target", "address": "9 Far Rd", "lat": 40.2, "lng": -75.0, "types": ["department_store", "store"]},
              {"id": "s0", "name": "Springfield", "address": "Springfield, IL", "lat": 41.0, "lng": -76.0, "types": ["locality"]},
              {"id": "t3", "name": "Target", "address": "7 Elm St", "lat": 41.01, "lng": -76.0, "types": ["department_store"]},
              {"id": "x1", "name": "Old Mill", "address": "4 Main St", "lat": 40.001, "lng": -75.0, "types": ["store"], "businessStatus": "CLOSED_PERMANENTLY"}
            ]
        """.trimIndent()
    }
}
