package app.offers

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Every row receives the same state objects and the same list state, so a change to any of them is
 * seen by all rows that read it.
 */
class OffersListContent(
    private val navController: LazyListState,
    private val content: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>,
    private val context: Context,
    private val preferences: SharedPreferences,
    private val repository: d.m_2,
    private val bookmarkState: v0.z0_2,
    private val recentBranches: ArrayList<Branch>,
    private val savedIds: Set<String>,
    private val coroutineScope: CoroutineScope,
    private val serviceClient: AccountApiClient,
    private val items: List<Any?>,
    private val onBranchClick: (Branch) -> Unit,
    private val onWebsiteClick: (Branch) -> Unit,
    private val onDismiss: () -> Unit,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val stateE: MutableState<Any?>,
    private val stateF: MutableState<Any?>,
    private val stateG: MutableState<Any?>,
    private val stateH: MutableState<Any?>,
    private val stateI: MutableState<Any?>,
    private val stateJ: MutableState<Any?>,
    private val stateK: MutableState<Any?>,
    private val stateL: MutableState<Any?>,
    private val stateM: MutableState<Any?>,
    private val stateN: MutableState<Any?>,
    private val stateO: MutableState<Any?>,
    private val stateP: MutableState<Any?>
) : ContentBuilder {
    /**
     * Worked widths: 400dp gives 160dp, raised to 220dp; 600dp gives 240dp; 1000dp gives 400dp,
     * capped at 340dp. Unbounded width also ends at 340dp.
     */
    @Composable
    override fun `invoke`(BoxWithConstraints: BoxWithConstraintsScope) {
        // Infinite when the width is unbounded.
        val availableWidth = BoxWithConstraints.maxWidth.value
        // Cards take 40% of the available width, kept between 220dp and 340dp.
        val maxCardWidth = Dp(
            value = availableWidth * 0.4f
        ).coerceIn(
            minimumValue = Dp(
                value = 220f
            ),
            maximumValue = Dp(
                value = 340f
            )
        )
        // The list state given to LazyColumn is also handed to each row, so rows act on the same
        // scroll position shown here.
        LazyColumn(
            modifier = Modifier.fillMaxSize().testTag(
                tag = "nearby-content"
            ),
            state = navController,
            contentPadding = PaddingValues(
                start = 14.dp,
                top = 8.dp,
                end = 14.dp,
                bottom = 20.dp
            ),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                space = 12.dp
            )
        ) {
            // Rows are keyed by position, not by branch id. An empty recentBranches shows only the
            // padding.
            items(
                items = recentBranches
            ) { index ->
                OffersContent(
                    items = items,
                    onDismiss = onDismiss,
                    branch = index,
                    content = content,
                    error = errorState,
                    isLoading = loadingState,
                    isExpanded = selectedState,
                    context = context,
                    preferences = preferences,
                    repository = repository,
                    bookmarkState = bookmarkState,
                    maxCardWidth = maxCardWidth,
                    rowState = stateB,
                    offerState = stateC,
                    loadingState = stateD,
                    errorState = stateE,
                    savingNotificationState = stateF,
                    savedNotificationState = stateG,
                    savedIds = savedIds,
                    coroutineScope = coroutineScope,
                    navController = navController,
                    serviceClient = serviceClient,
                    websiteState = stateH,
                    stateI = stateI,
                    stateJ = stateJ,
                    stateK = stateK,
                    stateL = stateL,
                    stateM = stateM,
                    stateN = stateN,
                    onBranchClick = onBranchClick,
                    onWebsiteClick = onWebsiteClick,
                    showFullCoupon = stateO,
                    stateP = stateP
                )
            }
        }
    }
}
