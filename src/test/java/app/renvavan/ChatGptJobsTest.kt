package app.renvavan

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.offers.GmailOfferParser
import app.offers.saveEntry
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer

/** The ChatGPT plan's part of Settings, against the replacement server's stand-in for OpenAI's sign-in and API. */
@RunWith(RobolectricTestRunner::class)
class ChatGptJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()
    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        server = ReplacementServer.start(null, null, EMAIL, listOf("gpt-5-mini"))
    }

    @After
    fun stop() = server.close()

    private fun settle(condition: () -> Boolean) =
        compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitFor(text: String) = settle { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Continue with ChatGPT, confirmed in "Connect your ChatGPT plan?", opens OpenAI's sign-in in the browser; the
     * browser (here an HTTP client through the JVM's proxy) is sent back to the app's loopback callback with a code,
     * which the session exchanges with its PKCE verifier for signed tokens and then checks against the JWKS. The
     * check stops there: ChatGptSession's API-key test `startsWith("")` is a blank literal that every token matches,
     * so no profile is stored and the notice asks to reconnect.
     */
    @Test
    fun connectingSignsInThroughTheBrowserAsFarAsTheTokenCheck() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.onNodeWithText("Continue with ChatGPT").performScrollTo().performClick()
            waitFor("Connect your ChatGPT plan?")
            compose.onAllNodesWithText("Continue with ChatGPT").onLast().performClick()
            var signIn: String? = null
            settle {
                signIn = shadowOf(app).nextStartedActivity?.dataString
                signIn != null
            }
            assertEquals("auth.openai.com", android.net.Uri.parse(signIn).host)
            val page = OkHttpClient().newCall(Request.Builder().url(signIn!!).build()).execute().use { it.body!!.string() }
            assertEquals("Return to the app.", page)
            waitFor("ChatGPT could not validate this request. Reconnect or try again later.")
            assertEquals(listOf("authorization_code"), server.openai.tokenGrants)
            assertEquals(1, server.openai.jwksReads)
            val state = app.repository.chatGptSession.stateFlow.value
            assertEquals(listOf(false, emptyMap<String, String>()), listOf(state.connected, state.profiles))
        }
    }

    /** Disconnect ChatGPT withdraws the email-text consent, clears the queue of difficult emails and says so. */
    @Test
    fun disconnectClearsTheSession() {
        val session = app.repository.chatGptSession
        runBlocking { session.saveQueue(listOf(JSONObject().put("email", EMAIL).put("source", "Use code SAVE20 today"))) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Settings").performClick()
            // The consent checkbox beside "Allow selected email text to OpenAI", the sheet's only checkbox.
            compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performScrollTo().performClick()
            settle { session.stateFlow.value.consent }
            compose.onNodeWithText("Disconnect ChatGPT").performScrollTo().performClick()
            waitFor("Disconnected. Local extraction remains available.")
            assertFalse(session.stateFlow.value.consent)
            assertEquals("[]", runBlocking { app.repository.repository.readMeta("local-device", "chatgpt-queue") })
        }
    }

    /**
     * Read next 3 emails (ScanTrigger 1) refuses while the wallet is locked, before the queue is read; unlocked, it takes the first queued email
     * and stops at its message id, which ChatGptSession reads under a blank key, so nothing is sent or saved and the
     * email stays queued. Disable AI reading and clear queue (ScanTrigger 2) withdraws the consent and empties it.
     */
    @Test
    fun readingTheQueueStopsWhileLockedAndAtTheBlankMessageKey() {
        val session = app.repository.chatGptSession
        val queued = JSONObject().put("email", EMAIL).put("queued", java.time.Instant.now().epochSecond)
            .put("message", JSONObject()).put("source", "Your weekend deal\nTake 20% off your order with code SAVE20 this week.")
        runBlocking { session.saveQueue(listOf(queued)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performScrollTo().performClick()
            waitFor("1 difficult emails waiting")
            runBlocking { saveEntry(app.repository, JSONObject().put("biometric", "true")) }
            compose.onNodeWithText("Read next 3 emails").performScrollTo().performClick()
            // The lock's own message is replaced by the generic hint: userMessage's technical-text test `contains("")` is blank.
            waitFor("ChatGPT could not validate this request. Reconnect or try again later.")
            runBlocking { saveEntry(app.repository, JSONObject().put("biometric", "false")) }
            compose.onNodeWithText("Read next 3 emails").performScrollTo().performClick()
            waitFor("ChatGPT connection failed. Check your connection and try again; no coupon was imported.")
            assertEquals(listOf(1, 0), listOf(runBlocking { session.countQueued() }, runBlocking { app.repository.loadCoupons() }.size))
            compose.onNodeWithText("Disable AI reading and clear queue").performScrollTo().performClick()
            settle { !session.stateFlow.value.consent }
            assertEquals(0, runBlocking { session.countQueued() })
        }
    }

    /**
     * ChatGPT's reply is trusted only as far as the email quotes it: an offer whose evidence is not in the email, or
     * whose code is not in its evidence, is dropped, and an expiry counts only with its quoted evidence.
     */
    @Test
    fun theReplyKeepsOnlyOffersQuotedFromTheEmail() {
        val source = "Your weekend deal\nTake 20% off your order with code SAVE20. Offer ends 2031-05-01."
        val message = JSONObject().put("payload", JSONObject().put("headers", org.json.JSONArray()
            .put(JSONObject().put("name", "Subject").put("value", "Your weekend deal"))
            .put(JSONObject().put("name", "From").put("value", "Target <deals@target.com>"))))
        fun offer(code: String, evidence: String, expiryEvidence: String) = JSONObject().put("title", "Take 20% off your order")
            .put("evidence", evidence).put("code", code).put("expiry", "2031-05-01").put("expiryEvidence", expiryEvidence)
            .put("channel", "online").put("noCodeRequired", false)
        val coupons = GmailOfferParser.parseCoupons(EMAIL, message, source, listOf(
            offer("SAVE20", "Take 20% off your order with code SAVE20.", ""),
            offer("SAVE30", "Take 30% off your order with code SAVE30.", "2031-05-01"),
            offer("WELCOME10", "Take 20% off your order with code SAVE20.", "2031-05-01"),
        ))
        assertEquals(listOf("SAVE20"), coupons.map { it.code })
        val coupon = coupons.single().json
        assertEquals(listOf("Target", true, "online", true), listOf(
            coupon.optString("merchantId"), coupon.optBoolean("needsReview"), coupon.optString("channel"), coupon.isNull("expirationDate"),
        ))
    }

    private companion object {
        const val EMAIL = "shopper@example.com"
    }
}
