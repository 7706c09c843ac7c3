/*
 * Pairs a map area with a revision number as one value.
 */
package app.offers

data class MapFocus(
    val area: MapArea,
    val revision: Int,
)
