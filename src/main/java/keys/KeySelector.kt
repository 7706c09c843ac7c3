package keys

import app.offers.Coupon
import org.json.JSONObject

/** The key of an entry of the offer lists (StateUpdateAction's kind 16): its id, else its text. */
class KeySelector(private val kind: Int) : (Any?) -> Any {
    override fun invoke(entry: Any?): Any = when (entry) {
        is Coupon -> entry.id
        is JSONObject -> entry.optString("id")
        else -> entry.toString()
    }
}
