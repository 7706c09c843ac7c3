/*
 * Runs one deferred action chosen by kind: kind 0 stores a Coupon into a MutableState, and any
 * other kind passes a JSON object's "id" string to a callback.
 */
@file:Suppress("UNCHECKED_CAST")

package app.offers

import androidx.compose.runtime.MutableState
import org.json.JSONObject

class DeferredActionTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val selected = second as MutableState<Any?>
                val coupon = first as Coupon
                selected.value = coupon
            }
            else -> {
                val onItemClick = first as Function1<String, Any?>
                // getString throws JSONException when "id" is absent, so onItemClick is not called
                // in that case.
                val id = (second as JSONObject).getString("id")
                onItemClick(id)
            }
        }
        return Unit
    }
}
