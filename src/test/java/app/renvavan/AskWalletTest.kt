/*
 * Drives the Ask area of MainActivity under Robolectric and checks which saved offer titles each
 * answer lists. Each test first stores offers, either in the app repository or on a
 * ReplacementServer, then launches the activity and asks a question by typing it, tapping a
 * suggestion or speaking it. All helpers work through the one compose rule. settle drains the main
 * looper before each poll, so results posted to the main thread reach the UI. seen and tap scroll
 * the single scrollable list to a text before checking or clicking it.
 */
package app.renvavan

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.speech.RecognizerIntent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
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

/** "Ask your wallet": typed, suggested and spoken questions, answered from the saved offers or by the server. */
@RunWith(RobolectricTestRunner::class)
class AskWalletTest {
    /**
     * The empty rule owns no activity; it attaches to whatever ActivityScenario each test
     * launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The PocketApp context exposes the repository and store, so tests can write data before any
     * screen exists.
     */
    private val app = ApplicationProvider.getApplicationContext<PocketApp>()

    /**
     * Installs a test WorkManager for this context before every test, since
     * WorkManager.getInstance throws when none has been initialised.
     */
    @Before
    fun work() = WorkManagerTestInitHelper.initializeTestWorkManager(app)

    /**
     * Each poll first runs the tasks queued on Robolectric's paused main looper and then checks
     * the condition; waitUntil fails the test if the condition is still false after
     * ASYNC_WAIT_MILLIS.
     */
    private fun settle(condition: () -> Boolean) =
        compose.waitUntil(ASYNC_WAIT_MILLIS) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * True when any node's full text equals the given text; it needs no scrolling, so it suits
     * messages shown outside the list.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Whether the Ask area's list holds [text], scrolling it into view. */
    private fun seen(text: String) = runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text)) }.isSuccess

    /**
     * Needs exactly one scrollable node and one node with this text, because onNode and
     * onNodeWithText fail on several matches; the scroll comes first because the item may lie
     * below the visible part of the list.
     */
    private fun tap(text: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        compose.onNodeWithText(text).performClick()
    }

    /**
     * The code is "C" plus the id, so "k1" gives "Ck1" and every offer's code stays distinct.
     */
    private fun offer(id: String, merchant: String, title: String, channel: String) =
        JSONObject().put("id", id).put("merchantId", merchant).put("title", title).put("code", "C$id").put("channel", channel).put("status", "unused")

    /** An end within this weekend, still ahead of now. */
    private fun thisWeekend(): String {
        val now = ZonedDateTime.now()
        // nextOrSame keeps today when today is Saturday; on a Wednesday it gives the coming
        // Saturday at 12:00 in the system zone.
        val saturdayNoon = now.toLocalDate().with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY)).atTime(12, 0).atZone(now.zone)
        // DayOfWeek values run from Monday 1 to Sunday 7, so 6 or 7 means the weekend. On those
        // days Saturday noon may already be past, or on Sunday it would be a week away, so five
        // minutes from now is used instead. The Instant prints as ISO-8601 UTC text.
        return (if (now.dayOfWeek.value >= 6) now.plusMinutes(5) else saturdayNoon).toInstant().toString()
    }

    /**
     * runBlocking ensures all three offers are stored before the activity launches. They differ in
     * one trait each: an in-store offer with no end, an online offer whose expirationDate is a
     * date 30 days out, and an in-store offer whose expiresAt is an instant this weekend.
     */
    private fun saveLocal() = runBlocking {
        app.repository.saveCoupon(offer("k1", "kohls", "Kohl’s \$10 off", "in_store"))
        app.repository.saveCoupon(offer("t1", "target", "Target web 15%", "online").put("expirationDate", LocalDate.now().plusDays(30).toString()))
        app.repository.saveCoupon(offer("t2", "target", "Target aisle 5%", "in_store").put("expiresAt", thisWeekend()))
    }

    private fun openAsk() = compose.onNode(hasText("Ask") and hasClickAction()).performClick()

    /** Waits for the answer's coupons and checks they are exactly [titles]. */
    private fun answered(vararg titles: String) {
        // Must list the same titles as saveLocal; any title not passed in must be absent, so
        // answered() with no titles means the answer shows no coupons.
        val all = listOf("Kohl’s \$10 off", "Target web 15%", "Target aisle 5%")
        // seen fails for a title that cannot be scrolled to, so with one title the wait ends only
        // once that title is in the list and the other two are not.
        settle { titles.all(::seen) && (all - titles.toSet()).none(::seen) }
    }

    @Test
    fun questionsAboutAStoreOnlineOffersAndTheWeekendAnswerWithTheSavedCoupons() {
        saveLocal()
        ActivityScenario.launch(MainActivity::class.java).use {
            openAsk()
            // "there" asks nothing about where the user is.
            compose.onNodeWithText("Ask your wallet").performTextInput("Is there anything at Kohl's?")
            tap("Find my offers")
            answered("Kohl’s \$10 off")
            // The local answer's wording, with its count of 1; the server's reply in the second
            // test words it differently.
            assertTrue(seen("You have 1 matching offers. Check the listed restrictions before using a code."))
            // A suggestion is tapped as a list item, and answered also checks that the previous
            // answer's title has gone.
            tap("Any coupons for Target online?")
            answered("Target web 15%")
            tap("What expires this weekend?")
            answered("Target aisle 5%")
            // A question about where the user is goes to Nearby rather than guessing.
            compose.onNode(hasScrollAction()).performScrollToNode(hasSetTextAction())
            // Adds a place phrase to the question already in the field.
            compose.onNode(hasSetTextAction()).performTextInput(" near here")
            tap("Find my offers")
            settle { seen("Open Nearby to search with your location. I won’t guess where you are.") }
            // A location question lists no coupons at all.
            answered()
        }
    }

    @Test
    fun aSignedInAccountIsAnsweredByTheServer() {
        val server = ReplacementServer.start()
        try {
            // The endpoint must be stored before sign-in and launch, and the offers exist only on
            // the server, so any listed title has to come from it.
            app.repository.store.putString("endpoint", server.url)
            ProductAccount.signIn(app, "ann", server.issueToken("ann"))
            server.backend.putOffer("ann", offer("k1", "kohls", "Kohl’s \$10 off", "in_store"))
            server.backend.putOffer("ann", offer("t1", "target", "Target web 15%", "online"))
            ActivityScenario.launch(MainActivity::class.java).use {
                openAsk()
                tap("I’m going to Kohl’s")
                settle { seen("1 saved offers match. Check their terms before using a code.") }
                answered("Kohl’s \$10 off")
            }
        } finally {
            // Runs even when an assertion fails, so the server never outlives its test.
            server.close()
        }
    }

    @Test
    fun aSpokenQuestionBecomesTheQueryAndWithoutARecogniserTheAskAreaSaysSo() {
        // With activity checking on, starting an intent that no activity resolves throws as it
        // would on a device, so the first tap finds no recogniser.
        shadowOf(app).checkActivities(true)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithContentDescription("Speak a question").performClick()
            settle { shown("Speech recognition unavailable; type your question instead.") }
            // Once a recogniser is installed, its first result is the question.
            val recogniser = ComponentName("org.example.speech", "org.example.speech.Recognizer")
            shadowOf(app.packageManager).addActivityIfNotPresent(recogniser)
            // Implicit startActivity resolution needs the DEFAULT category as well as the
            // recognise-speech action.
            shadowOf(app.packageManager).addIntentFilterForActivity(recogniser, IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            compose.onNode(hasText("Wallet") and hasClickAction()).performClick()
            compose.onNodeWithContentDescription("Speak a question").performClick()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
                val results = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Anything for Gap today", "Anything for gap to day"))
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, results)
            }
            // Only the first transcription should end up in the editable field.
            settle { compose.onAllNodes(hasSetTextAction() and hasText("Anything for Gap today")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
