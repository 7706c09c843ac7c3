/*
 * Exercises the sync rules against a ReplacementServer that is started before each test. The
 * repository's endpoint is pointed at that server, and the test account signs in with a token it
 * issues. Tests use two layers: app.repository for saves, flushes and requests, and its inner
 * repository for raw CouponEntity rows, queued mutations and metadata such as the feed cursor.
 */
package app.offers

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.renvavan.CouponEntity
import app.renvavan.PendingMutation
import app.renvavan.PocketApp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ReplacementServer
import signin.ProductAccount

/** The sync's rules, signed in as "ann" against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SyncRulesTest {
    private val app = ApplicationProvider.getApplicationContext<PocketApp>()
    /**
     * A getter, so each use reads the application's current repository.
     */
    private val repository get() = app.repository
    private lateinit var server: ReplacementServer

    @Before
    fun signIn() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        server = ReplacementServer.start()
        repository.store.putString("endpoint", server.url)
        ProductAccount.signIn(app, "ann", server.issueToken("ann"))
    }

    @After
    fun stop() = server.close()

    private fun offer(id: String, title: String) = JSONObject().put("id", id).put("title", title)

    /**
     * Maps each local coupon id to its title, so whole wallets can be compared in one assertion.
     */
    private fun titles() = runBlocking { repository.loadCoupons() }.associate { it.id to it.json.optString("title") }

    @Test
    fun theFeedLeavesCouponsWithPendingChangesAlone() = runBlocking {
        // c1 is changed here (a queued PATCH) while the server holds another change.
        repository.repository.saveCoupon(CouponEntity("ann", "c1", offer("c1", "Old").toString()))
        // With the server down, the save below stays as a queued pending change.
        server.backend.down = true
        repository.saveCoupon(offer("c1", "Mine"))
        // Written raw, so c3 has no pending change and the feed's delete can apply.
        repository.repository.saveCoupon(CouponEntity("ann", "c3", offer("c3", "Gone").toString()))
        val feed = JSONObject("""{"changes":[{"id":"c1","offer":{"id":"c1","title":"Theirs"}},{"id":"c2","offer":{"id":"c2","title":"New"}},{"id":"c3","deleted":true}],"nextCursor":7}""")
        // c1 should keep the local title because it has a pending change. c2 should be added, c3
        // removed, and nextCursor 7 stored as the text 7.
        AuthorizeAndSyncCoupons.syncCoupons(feed, repository, "ann", Ref.LongRef())
        assertEquals(mapOf("c1" to "Mine", "c2" to "New"), titles())
        assertEquals("7", repository.repository.readMeta("ann", "cursor"))
    }

    @Test
    fun takingTheServersVersionOfADroppedCouponRemovesIt() = runBlocking {
        // The server no longer has c2, so the queued change conflicts and waits.
        repository.repository.applyMutation(PendingMutation("m2", "ann", "/v1/offers/c2", "DELETE", "{}"))
        repository.repository.saveCoupon(CouponEntity("ann", "c2", offer("c2", "Old").toString()))
        repository.flushPendingMutations()
        // The flush fails against the server, which leaves the one mutation queued with an error
        // message.
        assertTrue(repository.repository.listMutations("ann").single().error!!.isNotEmpty())
        // Passing false takes the server's version. The server lacks c2, so the local row is
        // removed and the mutation is dropped.
        repository.resolveMutation("m2", false)
        assertNull(titles()["c2"])
        assertTrue(repository.repository.listMutations("ann").isEmpty())
    }

    @Test
    fun aPlainHttpEndpointIsRefused() {
        // Keeps the same address but with http. The request must fail before anything reaches the
        // server.
        repository.store.putString("endpoint", server.url.replace("https://", "http://"))
        val error = runCatching { runBlocking { repository.sendRequest("/v1/reports", JSONObject().put("reason", "x")) } }.exceptionOrNull()
        assertEquals("A secure server address is required", error?.message)
        assertTrue(server.backend.reports("ann").isEmpty())
    }
}
