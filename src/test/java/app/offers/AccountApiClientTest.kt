/*
 * Checks the local repository under Robolectric. Coupons saved through the app's repository are
 * read back by a second AccountApiClient over the same storage. Used, unused and delete changes
 * show in loadCoupons, and metadata and preferences round trip.
 */
package app.offers

import androidx.test.core.app.ApplicationProvider
import app.renvavan.PocketApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountApiClientTest {
    private val app = ApplicationProvider.getApplicationContext<PocketApp>()

    @Test
    fun aSavedCouponIsReadBackByANewRepository() = runBlocking {
        app.repository.saveCoupon(JSONObject().put("id", "c1").put("title", "20% off").put("code", "SAVE20"))
        // A new client sees what the app's repository wrote, so the data lives in shared storage
        // and not in the instance.
        val coupons = AccountApiClient(app).loadCoupons()
        assertEquals(listOf("c1"), coupons.map { it.id })
        assertEquals("SAVE20", coupons.single().code)
        // With no sign-in, the owner is local-device.
        assertEquals("local-device", app.repository.owner)
    }

    @Test
    fun markingUsedAndUnusedAndDeletingChangeTheWallet() = runBlocking {
        val repository = app.repository
        repository.saveCoupon(JSONObject().put("id", "c1").put("title", "Free coffee"))
        repository.saveCoupon(JSONObject().put("id", "c2").put("title", "Free tea"))
        // Status changes go through the inner CouponRepository, keyed by owner and coupon id.
        repository.repository.markCouponUsed(repository.owner, "c1")
        assertEquals("used", repository.loadCoupons().first { it.id == "c1" }.status)
        repository.repository.markCouponUnused(repository.owner, "c1")
        assertEquals("unused", repository.loadCoupons().first { it.id == "c1" }.status)
        // deleteCoupon takes only the id, and the other coupon stays.
        repository.repository.deleteCoupon("c1")
        assertEquals(listOf("c2"), repository.loadCoupons().map { it.id })
    }

    @Test
    fun metadataAndPreferencesRoundTrip() = runBlocking {
        val repository = app.repository
        // A key never saved reads as null.
        assertNull(repository.repository.readMeta(repository.owner, "region"))
        repository.repository.saveMeta(Metadata(repository.owner, "region", """{"lat":1.5}"""))
        // The second save replaces the first for the same owner and key, so 2.5 is read back and
        // not 1.5.
        repository.repository.saveMeta(Metadata(repository.owner, "region", """{"lat":2.5}"""))
        assertEquals(2.5, repository.loadJson("region").getDouble("lat"), 0.0)
        saveEntry(repository, JSONObject().put("digestHour", 8))
        // A fresh client reads saveEntry's digestHour back from the preferences JSON.
        assertEquals(8, AccountApiClient(app).loadJson("preferences").getInt("digestHour"))
        // A local owner queues nothing for the backend.
        assertEquals(emptyList<Any>(), repository.repository.listMutations(repository.owner))
    }
}
