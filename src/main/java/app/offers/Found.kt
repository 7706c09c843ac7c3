/*
 * Holds a matched value, its start and end positions and a quote.
 */
package app.offers

data class Found(val value: String, val start: Int, val end: Int, val quote: String)
