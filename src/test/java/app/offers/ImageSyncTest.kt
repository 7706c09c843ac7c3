/*
 * Each test starts a ReplacementServer, points the repository's endpoint at it and signs a test
 * account in. One test checks that a coupon picture uploads and comes back once local data is
 * wiped. Another checks that a failed upload leaves work queued that MaintenanceWorker completes.
 * The last checks that a file over 10 MB is refused before it reaches the server.
 */
package app.offers

import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.renvavan.MaintenanceWorker
import app.renvavan.PocketApp
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ReplacementServer
import signin.ProductAccount

/** A signed-in account's coupon pictures on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ImageSyncTest {
    private val app = ApplicationProvider.getApplicationContext<PocketApp>()
    /**
     * A getter, so each use reads app.repository again rather than holding one captured at
     * construction.
     */
    private val repository get() = app.repository
    private lateinit var server: ReplacementServer
    private val coupon = Coupon(JSONObject().put("id", "c1").put("title", "Two for one"))
    /**
     * A real 4×4 PNG, so the downloaded bytes are compared against an actual encoded image.
     */
    private val picture = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    @Before
    fun signIn() {
        // Runs before anything in a test can enqueue work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        server = ReplacementServer.start()
        // The endpoint is stored before sign-in, so requests go to the local server.
        repository.store.putString("endpoint", server.url)
        ProductAccount.signIn(app, "ann", server.issueToken("ann"))
    }

    @After
    fun stop() = server.close()

    /**
     * Counts the assetIds of the account's c1 offer on the server, giving 0 when the offer or the
     * array is missing.
     */
    private fun serverAssets() = server.backend.offers("ann")["c1"]?.optJSONArray("assetIds")?.length() ?: 0

    @Test
    fun aPictureIsUploadedAndAFreshInstallGetsItBack() = runBlocking {
        repository.saveCoupon(coupon.json)
        repository.uploadImage(picture, coupon, "ann", true)
        // The sync sends the coupon and its waiting picture.
        repository.syncAll()
        assertEquals(1, serverAssets())
        // A fresh install of the same account: nothing of it is on the phone.
        repository.repository.deleteOwner("ann")
        repository.getAssetDir("ann").deleteRecursively()
        repository.syncAll()
        // The downloaded bytes must equal the original PNG exactly.
        assertArrayEquals(picture, repository.readAssets(coupon).single())
    }

    @Test
    fun anUploadThatFailedIsRetriedByMaintenance() = runBlocking {
        // With the server down, the upload fails. The test then expects the unique work
        // "restore-geofences" to be enqueued.
        server.backend.down = true
        repository.saveCoupon(coupon.json)
        repository.uploadImage(picture, coupon, "ann", true)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("restore-geofences").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        server.backend.down = false
        // doWork is called directly, so the geofence reload, the cleanup and the sync that retries
        // the upload all run within the test.
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<MaintenanceWorker>(app).build().doWork())
        assertEquals(1, serverAssets())
    }

    @Test
    fun aFileOver10MbIsRefused() = runBlocking {
        repository.saveCoupon(coupon.json)
        repository.syncAll()
        // 10,485,761 bytes is one byte over 10 × 1024 × 1024.
        val error = runCatching { repository.uploadAsset(ByteArray(10_485_761), "c1", "big") }.exceptionOrNull()
        assertEquals("Choose an image smaller than 10 MB.", error?.message)
        // The refused upload leaves the server's offer with no assetIds array at all.
        assertTrue(server.backend.offers("ann").getValue("c1").optJSONArray("assetIds") == null)
    }
}
