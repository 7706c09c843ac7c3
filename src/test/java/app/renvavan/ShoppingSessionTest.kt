/*
 * Launches ShoppingActivity directly with url, title and code extras. The first test checks its
 * header, that the WebView loads the url, which links its client keeps in the WebView, copying the
 * code to the clipboard, clearing cookies and cache, and closing. The second checks that a null
 * code leaves no copy button.
 */
package app.renvavan

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoppingSessionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * code may be null; the extra is then stored as null and the activity reads no code.
     */
    private fun session(code: String?) = Intent(context, ShoppingActivity::class.java)
        .putExtra("url", "https://www.target.com/c/home")
        .putExtra("title", "target")
        .putExtra("code", code)

    /**
     * Depth-first search of the view tree for the first WebView, since the activity exposes none;
     * returns null when there is none.
     */
    private fun ViewGroup.webView(): WebView? =
        (0 until childCount).map { getChildAt(it) }.firstNotNullOfOrNull { it as? WebView ?: (it as? ViewGroup)?.webView() }

    /**
     * A main-frame GET with a user gesture and no redirect, so the client's choice turns only on
     * the URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theSessionOpensTheStoreAndCopiesTheCode() {
        ActivityScenario.launch<ShoppingActivity>(session("HOME20")).use { scenario ->
            compose.onNodeWithText("Copy assistance \u00b7 Target").assertExists()
            compose.onNodeWithText("Secure shopping session").assertExists()
            scenario.onActivity { activity ->
                val webView = (activity.window.decorView as ViewGroup).webView()!!
                // The store URL from the intent is the first page loaded.
                assertEquals("https://www.target.com/c/home", shadowOf(webView).lastLoadedUrl)
                // Pages of the store stay in the session; a link to another site does not load in it.
                val client = shadowOf(webView).webViewClient
                // false leaves the load to the WebView; true means the client took it, so the
                // WebView does not load it.
                assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.target.com/p/lamp")))
                assertTrue(client.shouldOverrideUrlLoading(webView, request("https://tracker.example/ad")))
            }
            compose.onNodeWithText("Copy code").performClick()
            val clipboard = context.getSystemService(ClipboardManager::class.java)!!
            // The copied code is the text of the clip's first item.
            assertEquals("HOME20", clipboard.primaryClip!!.getItemAt(0).text.toString())
            compose.onNodeWithText("Clear cookies and cache").performClick()
            // The confirmation appears only after the clear button is pressed.
            compose.onNodeWithText("Shopping cookies and cache cleared").assertExists()
            compose.onNodeWithContentDescription("Return to offers").performClick()
            // Returning finishes the activity rather than navigating inside the WebView.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun withoutACodeThereIsNoCopyButton() {
        ActivityScenario.launch<ShoppingActivity>(session(null)).use {
            compose.onNodeWithText("Copy assistance \u00b7 Target").assertExists()
            // With no code there is nothing to copy, so the button is not composed at all.
            compose.onNodeWithText("Copy code").assertDoesNotExist()
        }
    }
}
