/*
 * Tests arrival alerts end to end. StorePlaces is loaded with STORES, and a nearby search picks
 * stores around the device. GeofenceRegistrar then registers a dwell fence for each chosen store
 * plus a region-refresh exit fence, and zzct keeps those fences and fires transitions. A dwell
 * runs GeofenceReceiver, which may post a notification. Leaving the region enqueues refresh-region
 * work, and BootReceiver enqueues restore-geofences. Every test starts with permissions granted,
 * location on, a fix at 40.0,-75.0 and no fences. Results are read from zzct.fences, repository
 * metadata and the titles of posted notifications.
 */
package app.renvavan

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.async.GeofenceRegistrar
import app.offers.Metadata
import app.offers.SearchCenter
import app.offers.WalletScreens
import com.google.android.gms.internal.location.zzct
import com.google.android.gms.location.Geofence
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import places.search.StorePlaces

/** Arrival alerts: the geofences of the nearby stores, a dwell's notification, the region refresh and the restore after boot. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ArrivalAlertsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()
    private val repository get() = app.repository
    /**
     * Titles of every notification posted so far, read from the standard title extra.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getCharSequence("android.title").toString() }

    @Before
    fun init() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        StorePlaces.load(STORES)
        // Clears fences left by an earlier test so that key-set assertions start empty.
        zzct.fences.clear()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // Puts the device at the centre that the STORES coordinates are laid out around.
        locate(40.0, -75.0)
    }

    @After
    fun reset() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
    }

    /**
     * At the default 20 m accuracy a fix passes the alert check. The test passes 500 to get a fix
     * that is rejected.
     */
    private fun fix(lat: Double, lng: Double, accuracy: Float = 20f) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        this.accuracy = accuracy
        time = System.currentTimeMillis()
    }

    private fun locate(lat: Double, lng: Double) =
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix(lat, lng))

    /**
     * The default channel is in_store. The first test shows that in_store and blank coupons get
     * fences while online ones do not.
     */
    private fun save(id: String, merchant: String, channel: String = "in_store") = runBlocking {
        repository.saveCoupon(JSONObject().put("id", id).put("merchantId", merchant).put("title", "Offer $id").put("code", "C$id")
            .put("status", "unused").put("channel", channel))
    }

    private fun preferences(json: JSONObject) = runBlocking {
        // Written straight to metadata under the current owner, so tests can turn alerts on
        // without the Settings toggle.
        repository.repository.saveMeta(Metadata(repository.owner, "preferences", json.toString()))
    }

    /** What the Nearby area and RegionRefreshWorker do: the stores around the device, then the geofences. */
    private fun searchAndRegister() = runBlocking {
        WalletScreens.searchNearbyStores(repository, SearchCenter(40.0, -75.0), "")
        GeofenceRegistrar(app, repository).reloadGeofences()
    }

    private fun dwell(id: String, accuracy: Float = 20f) {
        // Fires a dwell on the given fences with a fix at 40.004,-75.0, the position of t1.
        zzct.transition(app, Geofence.GEOFENCE_TRANSITION_DWELL, listOf(id), fix(40.004, -75.0, accuracy))
        // Runs the receiver's main-thread work before its pending result is awaited.
        shadowOf(Looper.getMainLooper()).idle()
        // The check-in runs off the main thread; its broadcast is finished once it is done.
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<GeofenceReceiver>().single()
        // Blocks until the receiver has finished its broadcast, up to ASYNC_WAIT_MILLIS, so posted
        // is complete when dwell returns.
        Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.get(ASYNC_WAIT_MILLIS, TimeUnit.MILLISECONDS)
    }

    private fun settle(condition: () -> Boolean) = compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * The latest work info under the unique name, or null if nothing was ever enqueued.
     */
    private fun work(name: String): WorkInfo? = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().lastOrNull()

    @Test
    fun alertsTurnedOnInSettingsWatchTheStoresWithInStoreCouponsAndADwellPostsNearTheStore() {
        save("t", "target")
        // A blank channel still counts for a store fence.
        save("m", "michaels", channel = "")
        save("w", "walgreens", channel = "online")
        // Ulta Beauty's merchant id is "ulta".
        save("u", "ulta")
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waits until the nearby stores are shown, then checks that alerts being off left
            // nothing registered.
            settle { compose.onAllNodesWithTag("nearby-store", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            // Alerts are off: nothing is watched.
            assertTrue(zzct.fences.isEmpty())
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.onNode(isToggleable() and hasText("Arrival alerts")).performScrollTo().performClick()
            // The toggle is saved asynchronously into the preferences JSON.
            settle { runBlocking { repository.loadJson("preferences") }.optBoolean("arrivalAlerts") }
            // Android's page for this app, where location is allowed all the time.
            val page = shadowOf(app).nextStartedActivity
            // Turning alerts on opens the system details page for this package.
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", page.action)
            assertEquals("package:${app.packageName}", page.dataString)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The second launch, with alerts now on, is what registers the fences.
            settle { zzct.fences.isNotEmpty() }
            // Walgreens' coupon is online only; nearest first.
            assertEquals(setOf("google:m1", "google:t1", "google:u1", "region-refresh"), zzct.fences.keys)
            val store = zzct.fences.getValue("google:m1").geofence
            assertEquals(Geofence.GEOFENCE_TRANSITION_DWELL, store.transitionTypes)
            // Store fences use a 150 m radius and only the dwell transition. The region fence only
            // watches exits.
            assertEquals(150f, store.radius)
            assertEquals(Geofence.GEOFENCE_TRANSITION_EXIT, zzct.fences.getValue("region-refresh").geofence.transitionTypes)
            // The stored list is ordered by distance from 40.0: t1 at 40.004, m1 at 40.005, u1 at
            // 40.006.
            assertEquals(JSONArray(listOf("google:t1", "google:m1", "google:u1")).toString(), runBlocking { repository.repository.readMeta(repository.owner, "registered-geofences") })
            dwell("google:u1")
            settle { posted.isNotEmpty() }
            // The title names the store from STORES and not the merchant id.
            assertEquals(listOf("Near Ulta Beauty"), posted)
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            // The body is generic and names no coupon.
            assertEquals("You have personal offers nearby.", notification.extras.getCharSequence("android.text").toString())
            // Turned off again in Settings.
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.onNode(isToggleable() and hasText("Arrival alerts")).performScrollTo().performClick()
            // With a default of true, a missing key would not end the wait, so the flag must be
            // stored as false.
            settle { !runBlocking { repository.loadJson("preferences") }.optBoolean("arrivalAlerts", true) }
        }
    }

    @Test
    fun atMostThreeAlertsADayOnePerAreaAndNoneForMutedStoresOrPoorFixes() {
        // Each coupon's id equals its merchant id, and every one of these merchants has a store in
        // STORES.
        listOf("target", "bestbuy", "cvs", "gap", "nike").forEach { save(it, it) }
        // Muted merchants still get fences, as the next assertion shows; muting only keeps their
        // alerts from posting.
        preferences(JSONObject().put("arrivalAlerts", true).put("mutedMerchants", JSONArray(listOf("nike"))))
        searchAndRegister()
        // Fence ids are the STORES ids with a google: prefix.
        assertEquals(setOf("google:t1", "google:b1", "google:c1", "google:g1", "google:n1", "region-refresh"), zzct.fences.keys)
        // A fix worse than 150 m is not trusted; a muted store alerts nothing.
        dwell("google:t1", accuracy = 500f)
        dwell("google:n1")
        // Neither the poor fix nor the muted store posted anything.
        assertEquals(emptyList<String>(), posted)
        dwell("google:t1")
        // The same area again within six hours.
        dwell("google:t1")
        dwell("google:b1")
        dwell("google:c1")
        dwell("google:g1")
        // The repeat on t1 posts nothing, and g1 would be the fourth alert of the day, leaving
        // three titles.
        assertEquals(setOf("Near Target", "Near Best Buy", "Near CVS"), posted.toSet())
        // The count is checked too, because the set would hide a duplicate alert for t1.
        assertEquals(3, posted.size)
    }

    @Test
    fun leavingTheRegionRefreshesItAroundTheNewPlace() {
        save("t", "target")
        preferences(JSONObject().put("arrivalAlerts", true))
        searchAndRegister()
        // Only the store with a coupon near the starting point is watched; t3 is about a degree
        // away.
        assertEquals(setOf("google:t1", "region-refresh"), zzct.fences.keys)
        // The device moves first, so the refresh searches around the new place.
        locate(41.0, -76.0)
        // Fires the region fence's exit at the new position.
        zzct.transition(app, Geofence.GEOFENCE_TRANSITION_EXIT, listOf("region-refresh"), fix(41.0, -76.0))
        shadowOf(Looper.getMainLooper()).idle()
        // The refresh waits for an unmetered network.
        val refresh = work("refresh-region")!!
        assertEquals(WorkInfo.State.ENQUEUED, refresh.state)
        // Marks every constraint as met, so the test driver lets the enqueued work run.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(refresh.id)
        settle { work("refresh-region")?.state == WorkInfo.State.SUCCEEDED }
        // The Target near the new place is watched, the region around it.
        assertEquals(setOf("google:t3", "region-refresh"), zzct.fences.keys)
        val region = runBlocking { repository.loadJson("region") }
        // The saved region is centred on the new latitude.
        assertEquals(41.0, region.getDouble("lat"), 0.0)
    }

    @Test
    fun aBootRegistersTheFencesAgain() {
        save("t", "target")
        preferences(JSONObject().put("arrivalAlerts", true))
        searchAndRegister()
        // A reboot drops every geofence.
        zzct.fences.clear()
        // Boot completion enqueues restore-geofences, which registers t1 and the region fence
        // again.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        settle { work("restore-geofences")?.state == WorkInfo.State.SUCCEEDED }
        assertEquals(setOf("google:t1", "region-refresh"), zzct.fences.keys)
        // With background location taken away, the next restore clears them.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // A package replacement goes through the same receiver and the same unique work name.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        // Every run under the name is waited on, because this is the second one enqueued.
        settle { WorkManager.getInstance(app).getWorkInfosForUniqueWork("restore-geofences").get().all { it.state == WorkInfo.State.SUCCEEDED } }
        assertTrue(zzct.fences.isEmpty())
    }

    companion object {
        /**
         * Seven stores lie on longitude -75.0 at increasing distances north of 40.0, n1 lies just
         * south, and t3 sits beside 41.0,-76.0, the point the refresh test moves to.
         */
        val STORES = """
            [
              {"id": "t1", "name": "Target", "address": "1 Main St", "lat": 40.004, "lng": -75.0, "types": ["department_store"]},
              {"id": "m1", "name": "Michaels", "address": "2 Main St", "lat": 40.005, "lng": -75.0, "types": ["store"]},
              {"id": "u1", "name": "Ulta Beauty", "address": "2 Elm St", "lat": 40.006, "lng": -75.0, "types": ["store"]},
              {"id": "w1", "name": "Walgreens", "address": "3 Main St", "lat": 40.008, "lng": -75.0, "types": ["pharmacy"]},
              {"id": "b1", "name": "Best Buy", "address": "4 Main St", "lat": 40.010, "lng": -75.0, "types": ["electronics_store"]},
              {"id": "c1", "name": "CVS", "address": "5 Main St", "lat": 40.016, "lng": -75.0, "types": ["pharmacy"]},
              {"id": "g1", "name": "Gap", "address": "6 Main St", "lat": 40.022, "lng": -75.0, "types": ["clothing_store"]},
              {"id": "n1", "name": "Nike", "address": "7 Main St", "lat": 39.995, "lng": -75.0, "types": ["clothing_store"]},
              {"id": "t3", "name": "Target", "address": "7 Elm St", "lat": 41.01, "lng": -76.0, "types": ["department_store"]}
            ]
        """.trimIndent()
    }
}
