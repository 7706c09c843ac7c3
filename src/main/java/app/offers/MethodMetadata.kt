package app.offers

/**
 * Equality and hashCode cover owner, name and body together.
 */
data class Metadata(
        val owner: String,
        val name: String,
        val body: String,
    )
