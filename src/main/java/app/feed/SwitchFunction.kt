package app.feed

import app.offers.Branch
import org.json.JSONObject

/** The key a list gives each of its items, picked by [kind]: 15 a store's place id, 18 and 19 an entry's id. */
class SwitchFunction(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        18, 19 -> (item as JSONObject).optString("id")
        else -> (item as Branch).id
    }
}
