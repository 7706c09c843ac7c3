package app.offers

/**
 * Equality and hashCode cover owner, name and body together.
 */
data class Metadata(
        val owner: String,
        val name: String,
        val body: String,
    )

/** Other names the callers give the metadata row. */
typealias MethodMetadata = Metadata
typealias PreferenceUpdate = Metadata
typealias MetaEntry = Metadata
typealias BrowserRuntime = Metadata
