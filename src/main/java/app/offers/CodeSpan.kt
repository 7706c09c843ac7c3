/*
 * Pairs a value string with block, start and end integers, all printed by toString.
 */
package app.offers

data class CodeSpan(
    val block: Int,
    val start: Int,
    val end: Int,
    val value: String,
) {
    override fun toString(): String = "Code(block=$block, start=$start, end=$end, value=$value)"
}
