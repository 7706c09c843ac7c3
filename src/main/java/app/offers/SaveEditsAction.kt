package app.offers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState

/**
 * Saves the title and code checked in the coupon sheet and marks the coupon reviewed. A draft that the
 * editor's rules refuse leaves its reason in hintState and saves nothing; a saved one closes the section.
 */
class SaveEditsAction(
    private val scope: ColumnScope,
    private val navigator: Function2<*, *, *>,
    private val titleState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val hintState: MutableState<String>,
    private val repository: CouponRepository,
    private val offer: Coupon,
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val draft = CouponDraft(offer.json)
        draft.update(titleState.value.trim(), "title")
        draft.update(codeState.value.trim(), "code")
        hintState.value = validateCoupon(draft)
        if (hintState.value.isNotEmpty()) return
        val reviewed = draft.toOffer().json.put("needsReview", false)
        reviewed.remove("reviewReason")
        navigator.runTask("Saved and marked reviewed") { api ->
            api.saveCoupon(reviewed)
            expandedState.value = false
        }
    }
}
