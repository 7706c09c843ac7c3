/*
 * Checks partner offers against a ReplacementServer started before each test with a partners file
 * of three Target offers: two from partner p1, one from p2, and one of them expired. Each test
 * signs in as ann with a token the server issued. The UI tests turn the feature on through
 * showTargetOffers and then inspect what the server recorded. The last test calls
 * OfferActionCoroutine, ClaimOfferContinuation and updateConsent directly with plain state
 * holders.
 */
package app.renvavan

import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.runtime.MutableState
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.offers.ClaimOfferContinuation
import app.offers.OfferActionCoroutine
import app.offers.StoreLookupException
import app.offers.updateConsent
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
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

/** Partner offers, signed in as "ann", from a file of two partners' offers at Target. */
@RunWith(RobolectricTestRunner::class)
class PartnerOffersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds the partners file handed to the server; JUnit removes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<PocketApp>()
    /**
     * Started in signIn and closed in stop, so each test gets its own server and backend state.
     */
    private lateinit var server: ReplacementServer

    private fun offer(id: String, partner: String, title: String, expires: String = "2099-12-31") = JSONObject().put("id", id)
        .put("campaignId", "c-$id").put("partnerId", partner).put("merchantId", "target").put("title", title)
        .put("terms", "Online only.").put("expiresAt", expires).put("href", "https://partner.example/$id")

    @Before
    fun signIn() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val partners = folder.newFile("partners.json")
        partners.writeText(JSONArray(listOf(offer("o1", "p1", "10% off toys"), offer("o2", "p2", "Free shipping"), offer("o3", "p1", "Ended", "2020-01-01"))).toString())
        server = ReplacementServer.start(null, partners)
        // Both the main and the sponsor endpoint point at this server before ann signs in.
        app.repository.store.putString("endpoint", server.url)
        app.repository.store.putString("sponsor-endpoint", server.sponsorUrl)
        ProductAccount.signIn(app, "ann", server.issueToken("ann"))
    }

    @After
    fun stop() = server.close()

    private fun settle(condition: () -> Boolean) =
        compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitFor(text: String) = settle { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Scrolls first so the node is on screen before it is clicked.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /** Turns partner offers on in the settings and asks for Target's. */
    private fun showTargetOffers() {
        compose.onNodeWithContentDescription("Settings").performClick()
        // The card's switch comes after the lock's and the lock screen's.
        compose.onAllNodes(isToggleable()).onLast().performScrollTo().performClick()
        // The store picker is found by the start of its label, which goes on to name the current
        // choice; picking Target and asking again loads its offers.
        compose.onNode(hasText("Independent store choice: ", substring = true) and hasClickAction()).performScrollTo().performClick()
        click("Target")
        click("Try a different store")
        waitFor("10% off toys")
    }

    @Test
    fun partnerOffersShowOnceConsentedAndOpenTheirLink() {
        ActivityScenario.launch(MainActivity::class.java).use {
            showTargetOffers()
            // o3 expired in 2020, so it is not shown although the partners file holds it.
            compose.onNodeWithText("Ended").assertDoesNotExist()
            compose.onAllNodesWithText("Open partner")[0].performScrollTo().performClick()
            waitFor("https://partner.example/o1")
            click("Open link")
            assertEquals("https://partner.example/o1", shadowOf(app).nextStartedActivity.data.toString())
            // Opening the link records exactly one click event for ann on the server, which
            // arrives asynchronously.
            settle { server.backend.partners.history("ann").isNotEmpty() }
            assertEquals("clicked", server.backend.partners.history("ann").single().getString("eventType"))
            // The chosen store kept as a sponsored-store preference.
            click("Save as a sponsored-store preference")
            waitFor("Remove sponsored-store preference")
            // The preference is read back from the server's /v1/preferences rather than from the
            // screen.
            assertEquals("target", runBlocking { app.repository.sendRequest("/v1/preferences") }.getJSONArray("selectedMerchants").getString(0))
        }
    }

    @Test
    fun aClaimedCodeIsReserved() {
        ActivityScenario.launch(MainActivity::class.java).use {
            showTargetOffers()
            compose.onAllNodesWithText("Claim sponsored offer")[0].performScrollTo().performClick()
            // Matched by substring because the reservation text goes on with its end time.
            settle { compose.onAllNodesWithText("Reserved until", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Copy sponsored code").performScrollTo().assertExists()
        }
    }

    @Test
    fun hidingAPartnerAndReportingAnOffer() {
        ActivityScenario.launch(MainActivity::class.java).use {
            showTargetOffers()
            compose.onAllNodesWithText("Hide this partner")[0].performScrollTo().performClick()
            waitFor("Partner hidden")
            // Hiding p1 removes its offers, so the only one left, and reported next, is o2 from
            // p2; the server's report list confirms it by campaign id.
            compose.onNodeWithText("10% off toys").assertDoesNotExist()
            click("Report this offer")
            compose.onNodeWithText("Reason").performScrollTo().performTextInput("The link is broken")
            click("Send report")
            waitFor("Report sent")
            assertEquals("c-o2", server.backend.reports("ann").single().getString("campaignId"))
        }
    }

    /** A plain state outside any composition: snapshot state written here would stay pending for the next tests' screens. */
    private class Plain<T>(override var value: T) : MutableState<T> {
        override fun component1() = value
        override fun component2(): (T) -> Unit = { value = it }
    }

    /**
     * Every mutableStateOf call in this class resolves here, so the holders given to the offer
     * actions are Plain objects, not Compose snapshot state.
     */
    private fun <T> mutableStateOf(value: T): MutableState<T> = Plain(value)

    @Test
    fun consentMutesAndClaimsRuleWhatTheServerGives() = runBlocking {
        val api = app.repository
        val offers = mutableStateOf(emptyList<JSONObject>())
        val message = mutableStateOf("")
        val target = mutableStateOf("target")
        // Without consent, or once it is refused, no search is answered.
        val refused = runCatching { OfferActionCoroutine(api).searchOffers(target, offers, message) }.exceptionOrNull()
        // Before consent is given, the server refuses the search with status 403.
        assertEquals(403, (refused as StoreLookupException).code)
        api.updateConsent(true, mutableStateOf(false), offers, mutableStateOf(""), mutableStateOf(""), mutableStateOf(emptySet()))
        OfferActionCoroutine(api).searchOffers(target, offers, message)
        // After consent, o1 and o2 come back in file order and the expired o3 is left out.
        assertEquals(listOf("o1", "o2"), offers.value.map { it.getString("id") })
        // A second claim of an offer gives the same code.
        val codes = List(2) { mutableStateOf("") }.onEach { ClaimOfferContinuation(api, offers.value[0], it, mutableStateOf(null)).invoke() }
        assertEquals(codes[0].value, codes[1].value)
        // A muted partner's offers no longer come back.
        OfferActionCoroutine(api).mutePartner(offers.value[0], offers, message, mutableStateOf(""))
        OfferActionCoroutine(api).searchOffers(target, offers, message)
        assertEquals(listOf("o2"), offers.value.map { it.getString("id") })
        api.updateConsent(false, mutableStateOf(true), offers, mutableStateOf(""), mutableStateOf(""), mutableStateOf(emptySet()))
        // Withdrawing consent makes the search fail again.
        assertTrue(runCatching { OfferActionCoroutine(api).searchOffers(target, offers, message) }.isFailure)
    }
}
