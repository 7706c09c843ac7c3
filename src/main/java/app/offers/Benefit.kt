/*
 * Holds one benefit record: block number, start and end integers, title, kind, optional numeric
 * value and evidence text.
 */
package app.offers

data class Benefit(val block: Int, val start: Int, val end: Int, val title: String, val kind: String, val value: Double?, val evidence: String)
