package p6

import androidx.compose.runtime.MutableState
import app.offers.Coupon
import app.offers.CouponRepository
import app.offers.runTask
import org.json.JSONObject

/**
 * The coupon sheet's repository buttons. Kind 4 fetches the text of the coupon's source (target is the
 * source id) from the product server into state; kind 5 saves the terms in state (target is the coupon).
 */
class RepositoryAction(
    private val navigator: Function2<*, *, *>,
    private val repository: CouponRepository,
    private val target: Any,
    private val state: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> navigator.runTask("") { api ->
                state.value = api.sendRequest("/v1/sources/$target", null, "GET").optString("text")
            }
            else -> navigator.runTask("Terms saved") { api ->
                api.saveCoupon(JSONObject((target as Coupon).json.toString()).put("terms", state.value))
            }
        }
    }
}
