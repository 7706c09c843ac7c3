package app.offers

import org.json.JSONObject

class ItemFlagAction(
    private val callback: (Any) -> Unit,
    private val item: Coupon,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kinds 0-2 send a partial update toggling one flag; the rest pass the item itself.
        when (kind) {
            0 -> callback(JSONObject().put("pinned", !item.isPinned))
            // Any status other than "used" becomes used; only "used" flips back to unused.
            1 -> callback(JSONObject().put("status", if (item.status == "used") "unused" else "used"))
            2 -> callback(JSONObject().put("hidden", !item.isHidden))
            else -> callback(item)
        }
    }
}

/** ItemFlagAction under the name the coupon sheet gives it, which holds the callback as a plain Function1. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun CouponUpdate(callback: Function1<*, *>, item: Coupon, kind: Int) = ItemFlagAction(callback as (Any) -> Unit, item, kind)
