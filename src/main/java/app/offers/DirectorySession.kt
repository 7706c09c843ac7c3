/*
 * Records one store search: its center, query, found branches, notice and attributions.
 */
package app.offers

data class DirectorySession(
    val owner: String,
    val center: SearchCenter,
    val branches: ArrayList<StorePlace>,
    val at: Long,
    val query: String,
    val notice: String,
    val attributions: List<String>,
    val radiusMeters: Double = 15_000.0
)
