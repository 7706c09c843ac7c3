// Stands for `text.parseTerms(query)`, the one-element list of terms ParseOffersCoroutine sends (a Places type).
package text

/** The query as its only term. */
fun parseTerms(query: String): List<String> = listOf(query)
