/*
 * Tests the wallet's coupon list at two levels. WalletListScreenTest launches MainActivity over
 * coupons saved to the app repository and drives the search field, the status chips and the Today
 * review card. OffersListContentTest renders OffersListContent alone inside a LazyColumn and
 * changes its query, status filter and favorites directly. Those three MutableStates are fields,
 * so a test can set them after show and the list recomposes. The shown helper checks a fixed set
 * of seven titles both ways at once.
 */
package app.offers

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.renvavan.MainActivity
import app.renvavan.PocketApp
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class WalletListScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theWalletListNarrowsToASearchAndToAFilter() {
        val app = ApplicationProvider.getApplicationContext<PocketApp>()
        runBlocking {
            app.repository.saveCoupon(JSONObject().put("id", "c1").put("merchantId", "walmart").put("title", "20% off toys").put("code", "TOYS20"))
            app.repository.saveCoupon(JSONObject().put("id", "c2").put("merchantId", "target").put("title", "$5 off shoes").put("code", "SHOE5"))
            // This used coupon should stay out of the default view and appear only under the Used
            // chip.
            app.repository.saveCoupon(JSONObject().put("id", "c3").put("merchantId", "target").put("title", "Free socks").put("code", "SOCKS").put("status", "used"))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The match requires a click action, which picks out the tab and not other text
            // reading Wallet.
            compose.onNode(hasText("Wallet") and hasClickAction()).performClick()
            compose.onNodeWithText("20% off toys").assertExists()
            compose.onNodeWithText("$5 off shoes").assertExists()
            compose.onNodeWithText("Free socks").assertDoesNotExist()

            // onNode fails if more than one node matches, so this also requires a single editable
            // field. Typing a merchant id narrows the list to that store.
            compose.onNode(hasSetTextAction()).performTextInput("target")
            compose.onNodeWithText("20% off toys").assertDoesNotExist()
            compose.onNodeWithText("$5 off shoes").assertExists()

            // The chip combines with the query still in the field: that store's unused coupon goes
            // and its used one appears.
            compose.onNode(hasText("Used") and hasClickAction()).performScrollTo().performClick()
            compose.onNodeWithText("$5 off shoes").assertDoesNotExist()
            compose.onNodeWithText("Free socks").assertExists()
        }
    }

    @Test
    fun todaysReviewCardOpensTheReviewFilter() {
        val app = ApplicationProvider.getApplicationContext<PocketApp>()
        runBlocking {
            app.repository.saveCoupon(JSONObject().put("id", "c1").put("merchantId", "walmart").put("title", "20% off toys"))
            // Only this coupon has needsReview, so the Today card's count reads 1.
            app.repository.saveCoupon(JSONObject().put("id", "c2").put("merchantId", "target").put("title", "Check this one").put("needsReview", true))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNode(hasText("Today") and hasClickAction()).performClick()
            // The card's text is matched exactly, including its unconditional plural.
            compose.onNodeWithText("1 offers need review").performClick()
            // Tapping the card both switches to the list and selects the Review chip.
            compose.onNode(hasText("Review") and hasClickAction()).assertIsSelected()
            compose.onNodeWithText("20% off toys").assertDoesNotExist()
            compose.onNodeWithText("Check this one").assertExists()
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class OffersListContentTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * A blank query and the All filter are the unfiltered starting view.
     */
    private val query = mutableStateOf("")
    private val statusFilter = mutableStateOf("All")
    private val favorites = mutableStateOf(emptySet<String>())

    /**
     * Extra fields are put after id, merchantId and title, so a pair such as status to used
     * overrides nothing set earlier.
     */
    private fun coupon(id: String, merchant: String, title: String, vararg fields: Pair<String, Any>) =
        Coupon(JSONObject().put("id", id).put("merchantId", merchant).put("title", title).apply { fields.forEach { put(it.first, it.second) } })

    private fun show(coupons: List<Coupon>) {
        val repository = AccountApiClient(ApplicationProvider.getApplicationContext())
        // Apart from the three field states, the coupon list is the only argument carrying data.
        // The rest are a state holding all, an empty JSON list, an empty ArrayList, a new
        // ComposerViewModel, the client and a null coupon state.
        val list = OffersListContent(
            query, statusFilter, mutableStateOf("all"), mutableStateOf(emptyList<JSONObject>()),
            mutableStateOf(coupons), ArrayList(), favorites, ComposerViewModel(), repository, mutableStateOf<Coupon?>(null),
        )
        // The value returned by OffersListContent is invoked with the LazyListScope, so it adds
        // its rows inside this column.
        compose.setContent { LazyColumn { list(this) } }
    }

    private fun shown(vararg titles: String) {
        // Waits for recomposition after a state change before anything is checked.
        compose.waitForIdle()
        // Checking every known title both ways means an extra coupon in a view fails just as a
        // missing one does.
        for (title in listOf("Ready", "Used one", "Redeemed one", "Gone", "Hidden one", "Check me", "Pinned one")) {
            if (title in titles) compose.onNodeWithText(title).assertExists() else compose.onNodeWithText(title).assertDoesNotExist()
        }
    }

    @Test
    fun eachStatusFilterShowsItsCouponsAndAllLeavesOutUsedExpiredAndHidden() {
        // The ISO date two days back is already past, so coupon d counts as expired.
        val past = LocalDate.now().minusDays(2).toString()
        show(
            listOf(
                coupon("a", "walmart", "Ready"),
                coupon("b", "walmart", "Used one", "status" to "used"),
                coupon("c", "walmart", "Redeemed one", "status" to "redeemed"),
                coupon("d", "walmart", "Gone", "expirationDate" to past),
                coupon("e", "walmart", "Hidden one", "hidden" to true),
                coupon("f", "walmart", "Check me", "needsReview" to true),
                coupon("g", "walmart", "Pinned one", "pinned" to true),
            ),
        )
        // All keeps the unused, review and pinned coupons and leaves out the used, redeemed,
        // expired and hidden ones.
        shown("Ready", "Check me", "Pinned one")
        statusFilter.value = "Used"
        // Used covers both the used and the redeemed status.
        shown("Used one", "Redeemed one")
        statusFilter.value = "Expired"
        shown("Gone")
        statusFilter.value = "Hidden"
        shown("Hidden one")
        statusFilter.value = "Review"
        shown("Check me")
        statusFilter.value = "Pinned"
        shown("Pinned one")
        // Coupon d's date is past and the others have none, so Expiring shows the empty-state
        // text.
        statusFilter.value = "Expiring"
        compose.onNodeWithText("Nothing in this view yet").assertExists()
    }

    @Test
    fun theSearchIgnoresCaseAndReadsTitleStoreCodeAndTerms() {
        show(
            listOf(
                coupon("a", "walmart", "Toys sale", "code" to "FUN10"),
                coupon("b", "target", "Shoes", "terms" to "Valid on sneakers only"),
            ),
        )
        // Each pair is a query and the one title it must find. The cases cover a lower-case title,
        // an upper-case merchant id, a code and the terms text.
        for ((typed, expected) in listOf("toys" to "Toys sale", "WALMART" to "Toys sale", "fun10" to "Toys sale", "sneakers" to "Shoes", "Target" to "Shoes")) {
            query.value = typed
            compose.waitForIdle()
            compose.onNodeWithText(expected).assertExists()
            // The two titles together must appear exactly once, so the other coupon was filtered
            // out.
            assertEquals(1, compose.onAllNodesWithText("Toys sale").fetchSemanticsNodes().size + compose.onAllNodesWithText("Shoes").fetchSemanticsNodes().size)
        }
    }

    @Test
    fun favouriteStoresComeFirstAndPinnedCouponsLeadTheirStore() {
        // Set before show, so the first composition already treats that merchant as a favorite.
        favorites.value = setOf("target")
        val coupons = listOf(
            coupon("a", "walmart", "Walmart deal"),
            coupon("b", "target", "Target deal"),
            coupon("c", "target", "Target pinned", "pinned" to true),
        )
        @Suppress("UNCHECKED_CAST")
        show(coupons.sortedWith(SortComparator(9) as Comparator<Coupon>))
        // The expected order puts the favorite store's header first, its pinned coupon before the
        // plain one, then the other store's header and coupon.
        val top = listOf("Target", "Target pinned", "Target deal", "Walmart", "Walmart deal")
            .map { compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        // Tops are in root coordinates, and strictly increasing tops mean the rows appear in
        // exactly this order.
        assertTrue(top.zipWithNext().all { (a, b) -> a < b })
    }
}
