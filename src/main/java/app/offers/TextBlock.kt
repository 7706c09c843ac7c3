/*
 * Pairs a piece of text with an integer offset and prints it with a "Block" prefix.
 */
package app.offers

data class TextBlock(val text: String, val offset: Int) {
    override fun toString(): String = "Block(text=$text, offset=$offset)"
}
