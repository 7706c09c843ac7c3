/*
 * Holds a list of untyped links together with a text note.
 */
package app.offers

data class StoreProgram(
    val links: List<*>,
    val note: String
)
