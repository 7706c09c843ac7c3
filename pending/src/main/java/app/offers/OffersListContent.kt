package app.offers

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

// Both list layouts share these slots; the form layout (case 0) keeps callbacks
// where the offers layout (case 1) keeps states.
class OffersListContent private constructor(
    private val caseIndex: Int,
    private val query: MutableState<*>,
    private val statusFilter: MutableState<*>,
    private val mailboxFilter: MutableState<*>,
    private val navigator: AccountApiClient,
    private val onSelect: Any?,
    private val coupons: Any?,
    private val expiringOffers: Any?,
    private val favoriteStores: Any?,
    private val repository: Any?,
    private val selectedState: Any?,
) : Function1<Any?, Any?> {
    /**
     * Offers layout (case 1). mailboxSelection is stored in the onSelect slot, and invoke reads it
     * back from there as a MutableState.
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
        navigator: AccountApiClient,
        selectedState: MutableState<*>,
    ) : this(1, query, statusFilter, mailboxFilter, navigator, mailboxSelection, coupons, expiringOffers, favoriteStores, repository, selectedState)

    /**
     * Form layout (case 0). The slots are reused: entries goes in statusFilter, selectedKey in
     * mailboxFilter, onRemove in expiringOffers, fields in favoriteStores, title in repository and
     * onDismiss in selectedState. The casts in invoke must follow this mapping.
     */
    constructor(
        onEdit: Function1<*, *>,
        onChange: Function1<*, *>,
        navigator: AccountApiClient,
        fields: List<*>,
        query: MutableState<String>,
        entries: MutableState<List<*>>,
        selectedKey: MutableState<String?>,
        title: String,
        onDismiss: Function0<*>,
        onRemove: Function1<*, *>,
    ) : this(0, query, entries, selectedKey, navigator, onEdit, onChange, onRemove, fields, title, onDismiss)

    /**
     * scope must be a LazyListScope, or the cast throws ClassCastException. This only adds items
     * and always returns Unit.
     */
    override operator fun invoke(scope: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val onEdit = onSelect as Function1<*, *>
                val onChange = coupons as Function1<*, *>
                val fields = favoriteStores as List<*>
                val title = repository as String
                val onDismiss = selectedState as Function0<*>
                val onRemove = expiringOffers as Function1<*, *>
                val lazy = scope as LazyListScope
                lazy.item(content = Strings.formListHeader)
                lazy.item { OffersHeaderContent(onEdit, onChange, navigator, fields, query, statusFilter, mailboxFilter) }
                lazy.item { OfferRowContent(title, onEdit, onChange, navigator, fields, onDismiss, query, statusFilter, mailboxFilter) }
                if ((query.value as String).isNotEmpty()) {
                    lazy.item { QueryPreview(query) }
                }
                val selectedKey = mailboxFilter.value as String?
                if (selectedKey != null && Catalog.byKey.containsKey(selectedKey)) {
                    lazy.item { CatalogNotice(onChange, navigator, mailboxFilter, query) }
                }
                val entries = statusFilter.value as List<*>
                lazy.items(entries) { entry -> OfferItemContent(entry, onRemove) }
                return Unit
            }
            else -> {
                val mailboxSelection = onSelect as MutableState<*>
                val couponList = coupons as MutableState<*>
                val expiring = expiringOffers as ArrayList<*>
                val favorites = favoriteStores as MutableState<*>
                val offersRepository = repository as OffersRepository
                val selection = selectedState as MutableState<*>
                val lazy = scope as LazyListScope
                lazy.item(content = Strings.offersListHeader)
                lazy.item { SearchField(query) }
                lazy.item { StatusFilterRow(statusFilter) }
                lazy.item { OffersEmptyContent(mailboxFilter, mailboxSelection) }
                val filtered = ArrayList<Coupon>()
                for (coupon in couponList.value as List<Coupon>) {
                    val rawMailboxId = coupon.json.optString("mailboxId")
                    // optString gives "" for a missing key and "null" for a JSON null. Both count
                    // as having no mailbox, like a blank value.
                    val mailboxId = if (rawMailboxId == "null" || rawMailboxId.isBlank()) null else rawMailboxId
                    val mailbox = mailboxFilter.value as String?
                    var include = false
                    // && binds before ||. "all" matches every coupon, "manual" matches only
                    // coupons with no mailbox, and any other value must equal the mailbox id.
                    if (mailbox == "all" || mailbox == "manual" && mailboxId == null || mailbox == mailboxId) {
                        val searchText = "${coupon.getTitle()} ${coupon.getMerchantName()} ${coupon.getCode()} ${coupon.getDescription()}"
                        // This is a case-insensitive substring match over the four fields joined
                        // by spaces. An empty query matches every coupon, and a query can match
                        // across a field boundary.
                        if (searchText.contains(query.value as String, ignoreCase = true)) {
                            include = when (statusFilter.value as String) {
                                "Pinned" -> coupon.isPinned() && !coupon.isHidden()
                                "In store" -> coupon.isUsableForChannel("store")
                                "Online" -> coupon.isUsableForChannel("online")
                                "Expiring" -> expiring.contains(coupon)
                                "Favorite stores" -> (favorites.value as Set<*>).contains(coupon.getMerchantId()) && coupon.isUsableForChannel()
                                "Used" -> listOf("used", "redeemed").contains(coupon.getStatus())
                                "Expired" -> coupon.computeStatus() == "expired"
                                "Review" -> coupon.computeStatus() == "review" && !coupon.isHidden()
                                "Hidden" -> coupon.isHidden()
                                else -> !(coupon.isHidden() || listOf("expired", "used", "redeemed").contains(coupon.computeStatus()))
                            }
                        }
                    }
                    if (include) {
                        filtered.add(coupon)
                    }
                }
                // The placeholder is only added when nothing matched. Then groups stays empty, so
                // no sections follow it.
                if (filtered.isEmpty()) {
                    lazy.item(content = Strings.emptyOffersContent)
                }
                // LinkedHashMap keeps merchants in first-seen order. sortedWith is stable, so
                // favourites move first and each half keeps that order. For example A, B
                // (favourite), C becomes B, A, C.
                val groups = LinkedHashMap<String, MutableList<Coupon>>()
                for (coupon in filtered) {
                    groups.getOrPut(coupon.getMerchantId()) { ArrayList() }.add(coupon)
                }
                for (entry in groups.entries.sortedWith(compareBy { !(favorites.value as Set<*>).contains(it.key) })) {
                    val merchantId = entry.key
                    val group = entry.value
                    // The "merchant:" prefix keeps section keys apart from coupon ids. Lazy list
                    // keys must be unique, so a repeated coupon id throws.
                    lazy.item(key = "merchant:$merchantId") { MerchantSection(merchantId, offersRepository, navigator, favorites) }
                    lazy.items(group, key = { it.getId() }) { coupon ->
                        OfferGroupSelector(coupon, selection)
                    }
                }
                return Unit
            }
        }
    }
}
