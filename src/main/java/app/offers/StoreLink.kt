/*
 * Holds a store link's display label, its URL and its kind.
 */
package app.offers

data class StoreLink(
    val label: String,
    @JvmField val url: String,
    val kind: StoreLinkKind
)
