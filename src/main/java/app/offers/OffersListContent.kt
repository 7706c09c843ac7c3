/*
 * Builds list content for three layouts picked by caseIndex. Cases 0 and 1 go through the
 * Function1 invoke, which expects a LazyListScope and appends items: case 0 a form with headers,
 * an optional preview and catalog notice, then one item per entry; case 1 a search and filter
 * header followed by offers filtered by mailbox, query and status and grouped by merchant,
 * favorites first. Case 2 goes through the composable ContentBuilder invoke and draws a LazyColumn
 * of nearby branch cards. The shared untyped slots carry different values per case and are cast
 * back in invoke, so each constructor's argument order must match the casts of its branch.
 */
package app.offers

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

// Both list layouts share these slots; the form layout (case 0) keeps callbacks
// where the offers layout (case 1) keeps states.
class OffersListContent private constructor(
    private val caseIndex: Int,
    private val query: MutableState<*>,
    private val statusFilter: MutableState<*>,
    private val mailboxFilter: MutableState<*>,
    private val client: AccountApiClient,
    private val onSelect: Any?,
    private val coupons: Any?,
    private val expiringOffers: Any?,
    private val favoriteStores: Any?,
    private val repository: Any?,
    private val selectedState: Any?,
) : Function1<Any?, Any?>, ContentBuilder {
    // The nearby card rail (case 2) keeps its own fields; its launcher and selectedState use the
    // repository and selectedState slots above.
    private lateinit var listState: LazyListState
    /**
     * content, errorState and loadingState are also handed to the query, statusFilter and
     * mailboxFilter slots by the case 2 constructor, so each pair names one state object.
     */
    private lateinit var content: MutableState<Any?>
    private lateinit var errorState: MutableState<Any?>
    private lateinit var loadingState: MutableState<Any?>
    private lateinit var context: Context
    private lateinit var preferences: SharedPreferences
    private lateinit var bookmarkState: MutableIntState
    /**
     * Each element becomes one card row in the nearby list.
     */
    private lateinit var recentBranches: ArrayList<Branch>
    private lateinit var savedIds: Set<String>
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var serviceClient: AccountApiClient
    /**
     * Passed whole to every row rather than split per branch.
     */
    private lateinit var items: List<Any?>
    private lateinit var onBranchClick: (Branch) -> Unit
    private lateinit var onWebsiteClick: (Branch) -> Unit
    private lateinit var onDismiss: () -> Unit
    /**
     * stateB to stateH and stateO are passed under row parameter names such as rowState and
     * showFullCoupon; the rest keep their own names.
     */
    private lateinit var stateB: MutableState<Any?>
    private lateinit var stateC: MutableState<Any?>
    private lateinit var stateD: MutableState<Any?>
    private lateinit var stateE: MutableState<Any?>
    private lateinit var stateF: MutableState<Any?>
    private lateinit var stateG: MutableState<Any?>
    private lateinit var stateH: MutableState<Any?>
    private lateinit var stateI: MutableState<Any?>
    private lateinit var stateJ: MutableState<Any?>
    private lateinit var stateK: MutableState<Any?>
    private lateinit var stateL: MutableState<Any?>
    private lateinit var stateM: MutableState<Any?>
    private lateinit var stateN: MutableState<Any?>
    private lateinit var stateO: MutableState<Any?>
    private lateinit var stateP: MutableState<Any?>

    /**
     * Case 1: mailboxSelection rides in the onSelect slot; the other arguments fill the slots of
     * the same name.
     */
    constructor(
        query: MutableState<String>,
        statusFilter: MutableState<String>,
        mailboxFilter: MutableState<String>,
        mailboxSelection: MutableState<*>,
        coupons: MutableState<List<Coupon>>,
        expiringOffers: ArrayList<Coupon>,
        favoriteStores: MutableState<Set<String>>,
        repository: OffersRepository,
        client: AccountApiClient,
        selectedState: MutableState<*>,
    ) : this(1, query, statusFilter, mailboxFilter, client, mailboxSelection, coupons, expiringOffers, favoriteStores, repository, selectedState)

    /**
     * Case 0: entries go to the statusFilter slot, selectedKey to mailboxFilter, onEdit to
     * onSelect, onChange to coupons, onRemove to expiringOffers, fields to favoriteStores, title
     * to repository and onDismiss to selectedState.
     */
    constructor(
        onEdit: Function1<*, *>,
        onChange: Function1<*, *>,
        client: AccountApiClient,
        fields: List<*>,
        query: MutableState<String>,
        entries: MutableState<List<*>>,
        selectedKey: MutableState<String?>,
        title: String,
        onDismiss: Function0<*>,
        onRemove: Function1<*, *>,
    ) : this(0, query, entries, selectedKey, client, onEdit, onChange, onRemove, fields, title, onDismiss)

    /**
     * Nearby card rail (case 2), drawn by the ContentBuilder invoke below.
     * Every row receives the same state objects and the same list state, so a change to any of them is
     * seen by all rows that read it.
     */
    constructor(
        listState: LazyListState,
        content: MutableState<Any?>,
        errorState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        context: Context,
        preferences: SharedPreferences,
        launcher: ManagedActivityResultLauncher<*, *>,
        bookmarkState: MutableIntState,
        recentBranches: ArrayList<Branch>,
        savedIds: Set<String>,
        coroutineScope: CoroutineScope,
        serviceClient: AccountApiClient,
        items: List<Any?>,
        onBranchClick: (Branch) -> Unit,
        onWebsiteClick: (Branch) -> Unit,
        onDismiss: () -> Unit,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>,
        stateE: MutableState<Any?>,
        stateF: MutableState<Any?>,
        stateG: MutableState<Any?>,
        stateH: MutableState<Any?>,
        stateI: MutableState<Any?>,
        stateJ: MutableState<Any?>,
        stateK: MutableState<Any?>,
        stateL: MutableState<Any?>,
        stateM: MutableState<Any?>,
        stateN: MutableState<Any?>,
        stateO: MutableState<Any?>,
        stateP: MutableState<Any?>
    ) : this(2, content, errorState, loadingState, serviceClient, null, null, null, null, launcher, selectedState) {
        // The lateinit fields are assigned here alone; reading any of them on a case 0 or case 1
        // instance throws UninitializedPropertyAccessException.
        this.listState = listState
        this.content = content
        this.errorState = errorState
        this.loadingState = loadingState
        this.context = context
        this.preferences = preferences
        this.bookmarkState = bookmarkState
        this.recentBranches = recentBranches
        this.savedIds = savedIds
        this.coroutineScope = coroutineScope
        this.serviceClient = serviceClient
        this.items = items
        this.onBranchClick = onBranchClick
        this.onWebsiteClick = onWebsiteClick
        this.onDismiss = onDismiss
        this.stateB = stateB
        this.stateC = stateC
        this.stateD = stateD
        this.stateE = stateE
        this.stateF = stateF
        this.stateG = stateG
        this.stateH = stateH
        this.stateI = stateI
        this.stateJ = stateJ
        this.stateK = stateK
        this.stateL = stateL
        this.stateM = stateM
        this.stateN = stateN
        this.stateO = stateO
        this.stateP = stateP
    }

    /**
     * Adds items to the LazyListScope passed as scope and always returns Unit; any case other than
     * 0 takes the offers-list branch.
     */
    override operator fun invoke(scope: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // These casts undo the case 0 slot mapping from the constructor.
                val onEdit = onSelect as Function1<*, *>
                val onChange = coupons as Function1<*, *>
                val fields = favoriteStores as List<*>
                val title = repository as String
                val onDismiss = selectedState as Function0<*>
                val onRemove = expiringOffers as Function1<*, *>
                // A scope that is not a LazyListScope throws ClassCastException.
                val lazy = scope as LazyListScope
                lazy.item(content = Strings.formListHeader)
                lazy.item { OffersHeaderContent(onEdit, onChange, client, fields, query, statusFilter, mailboxFilter) }
                lazy.item { OfferRowContent(title, onEdit, onChange, client, fields, onDismiss, query, statusFilter, mailboxFilter) }
                // The preview row appears only while the query holds text.
                if ((query.value as String).isNotEmpty()) {
                    lazy.item { QueryPreview(query) }
                }
                // A catalog notice is added only when the selected key is non-null and a key of
                // MerchantLinks.merchantNames.
                val selectedKey = mailboxFilter.value as String?
                if (selectedKey != null && MerchantLinks.merchantNames.containsKey(selectedKey)) {
                    lazy.item { CatalogNotice(onChange, client, mailboxFilter, query) }
                }
                // Each entry becomes one unkeyed item, in list order, given onRemove.
                val entries = statusFilter.value as List<*>
                lazy.items(entries) { entry -> OfferItemContent(entry, onRemove) }
                return Unit
            }
            else -> {
                // These casts undo the case 1 mapping; mailboxSelection comes from the onSelect
                // slot.
                val mailboxSelection = onSelect as MutableState<*>
                val couponList = coupons as MutableState<*>
                val expiring = expiringOffers as ArrayList<*>
                val favorites = favoriteStores as MutableState<*>
                val offersRepository = repository as OffersRepository
                val selection = selectedState as MutableState<*>
                val lazy = scope as LazyListScope
                // The header, search field, status row and OffersEmptyContent row are added before
                // the filter runs, so they show even when no coupon matches.
                lazy.item(content = Strings.offersListHeader)
                lazy.item { SearchField(query) }
                lazy.item { StatusFilterRow(statusFilter) }
                lazy.item { OffersEmptyContent(mailboxFilter, mailboxSelection) }
                val filtered = ArrayList<Coupon>()
                for (coupon in couponList.value as List<Coupon>) {
                    val rawMailboxId = coupon.json.optString("mailboxId")
                    // A mailboxId that is blank or the literal text "null" counts as none.
                    val mailboxId = if (rawMailboxId == "null" || rawMailboxId.isBlank()) null else rawMailboxId
                    val mailbox = mailboxFilter.value as String?
                    var include = false
                    // && binds tighter than ||: "all" passes every coupon, "manual" passes coupons
                    // without a mailbox, and any other value, null included, passes only an exact
                    // id match.
                    if (mailbox == "all" || mailbox == "manual" && mailboxId == null || mailbox == mailboxId) {
                        // The query matches across the joined title, merchant name, code and
                        // terms, ignoring case; an empty query matches every coupon, and a query
                        // can span two fields through the separating space.
                        val searchText = "${coupon.title} ${coupon.merchantName} ${coupon.code} ${coupon.originalTerms()}"
                        if (searchText.contains(query.value as String, ignoreCase = true)) {
                            // Pinned and Review also exclude hidden coupons; Used checks the raw
                            // status while Expired and Review use computeStatus; any unlisted
                            // label keeps coupons that are not hidden and not expired, used or
                            // redeemed.
                            include = when (statusFilter.value as String) {
                                "Pinned" -> coupon.isPinned && !coupon.isHidden
                                "In store" -> coupon.isUsableForChannel("store")
                                "Online" -> coupon.isUsableForChannel("online")
                                "Expiring" -> expiring.contains(coupon)
                                "Favorite stores" -> (favorites.value as Set<*>).contains(coupon.merchantId) && coupon.isUsableForChannel()
                                "Used" -> listOf("used", "redeemed").contains(coupon.status)
                                "Expired" -> coupon.computeStatus() == "expired"
                                "Review" -> coupon.computeStatus() == "review" && !coupon.isHidden
                                "Hidden" -> coupon.isHidden
                                else -> !(coupon.isHidden || listOf("expired", "used", "redeemed").contains(coupon.computeStatus()))
                            }
                        }
                    }
                    if (include) {
                        filtered.add(coupon)
                    }
                }
                // The placeholder is the only content added after the header rows, since an empty
                // filter leaves no groups.
                if (filtered.isEmpty()) {
                    lazy.item(content = Strings.emptyOffersContent)
                }
                // LinkedHashMap keeps merchants in the order their first coupon appears in the
                // filtered list.
                val groups = LinkedHashMap<String, MutableList<Coupon>>()
                for (coupon in filtered) {
                    groups.getOrPut(coupon.merchantId) { ArrayList() }.add(coupon)
                }
                // The key is false for favorites, so they sort first, and the stable sort keeps
                // first-appearance order within each part: merchants A, B, C with only C a
                // favorite come out C, A, B.
                for (entry in groups.entries.sortedWith(compareBy { !(favorites.value as Set<*>).contains(it.key) })) {
                    val merchantId = entry.key
                    val group = entry.value
                    // Item keys must be unique within the list, so coupon ids must not repeat or
                    // match a "merchant:" key.
                    lazy.item(key = "merchant:$merchantId") { MerchantSection(merchantId, offersRepository, client, favorites) }
                    lazy.items(group, key = { it.id }) { coupon ->
                        OfferGroupSelector(coupon, selection)
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Case 2 only: lays out the nearby rail inside the given constraints, using the lateinit
     * fields set by its constructor.
     */
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // Infinite when the width is unbounded.
        val availableWidth = scope.maxWidth.value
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
        // The shared listState holds the scroll position and is also handed to every row.
        LazyColumn(
            modifier = Modifier.fillMaxSize().testTag(
                tag = "nearby-content"
            ),
            state = listState,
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
            // One row per recent branch; the lambda parameter named index is the Branch itself,
            // passed as branch, and the launcher travels in the repository slot.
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
                    launcher = repository,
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
                    listState = listState,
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
