package app.feed

import app.offers.Branch

/** The key a list gives each of its items, picked by [kind]: 15 a store's place id. */
class SwitchFunction(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        else -> (item as Branch).id
    }
}
