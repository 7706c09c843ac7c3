package app.renvavan

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoppingSessionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun session(code: String?) = Intent(context, ShoppingActivity::class.java)
        .putExtra("url", "https://www.target.com/c/home")
        .putExtra("title", "target")
        .putExtra("code", code)

    private fun ViewGroup.webView(): WebView? =
        (0 until childCount).map { getChildAt(it) }.firstNotNullOfOrNull { it as? WebView ?: (it as? ViewGroup)?.webView() }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    fun aSharedStoreLinkOpensTheShopAreaWithTheStoresCouponsAndTheSession() {
        runBlocking {
            val repository = (context as PocketApp).repository
            repository.saveCoupon(JSONObject().put("id", "o1").put("merchantId", "target").put("title", "15% off online").put("code", "WEB15").put("channel", "online").put("status", "unused"))
            repository.saveCoupon(JSONObject().put("id", "s1").put("merchantId", "target").put("title", "In store only").put("code", "STORE5").put("channel", "in_store").put("status", "unused"))
        }
        val share = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Deal: https://www.target.com/p/lamp")
        Robolectric.buildActivity(MainActivity::class.java, share).setup().use { controller ->
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText("15% off online").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Shop with an\noffer in mind.").assertExists()
            compose.onNodeWithText("In store only").assertDoesNotExist()
            compose.onNodeWithText("15% off online").performClick()
            compose.onNodeWithText("WEB15").performScrollTo().assertExists()
            compose.onNodeWithText("Open separate shopping session").performScrollTo().performClick()
            val started = shadowOf(controller.get()).nextStartedActivity
            assertEquals(ShoppingActivity::class.java.name, started.component!!.className)
            assertEquals("https://www.target.com/p/lamp", started.getStringExtra("url"))
            assertEquals("target", started.getStringExtra("title"))
            assertEquals("WEB15", started.getStringExtra("code"))
        }
    }

    @Test
    fun theSessionOpensTheStoreAndCopiesTheCode() {
        ActivityScenario.launch<ShoppingActivity>(session("HOME20")).use { scenario ->
            compose.onNodeWithText("Copy assistance \u00b7 Target").assertExists()
            compose.onNodeWithText("Secure shopping session").assertExists()
            scenario.onActivity { activity ->
                val webView = (activity.window.decorView as ViewGroup).webView()!!
                assertEquals("https://www.target.com/c/home", shadowOf(webView).lastLoadedUrl)
                // Pages of the store stay in the session; a link to another site does not load in it.
                val client = shadowOf(webView).webViewClient
                assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.target.com/p/lamp")))
                assertTrue(client.shouldOverrideUrlLoading(webView, request("https://tracker.example/ad")))
            }
            compose.onNodeWithText("Copy code").performClick()
            val clipboard = context.getSystemService(ClipboardManager::class.java)!!
            assertEquals("HOME20", clipboard.primaryClip!!.getItemAt(0).text.toString())
            compose.onNodeWithText("Clear cookies and cache").performClick()
            compose.onNodeWithText("Shopping cookies and cache cleared").assertExists()
            compose.onNodeWithContentDescription("Return to offers").performClick()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun withoutACodeThereIsNoCopyButton() {
        ActivityScenario.launch<ShoppingActivity>(session(null)).use {
            compose.onNodeWithText("Copy assistance \u00b7 Target").assertExists()
            compose.onNodeWithText("Copy code").assertDoesNotExist()
        }
    }
}
