package app.offers

// Looks the label up in the alias table, falling back to the trimmed label.
internal fun trimmedLabelLookup(
    viewModel: SearchViewModel,
    center: LatLng,
    radius: Double,
    label: String,
): suspend () -> Any? = {
    val repository = viewModel.repository
    val query = LabelAliases.byLabel[label] ?: label.trim()
    repository.request(LabelQuery(query, repository, center, radius, null))
}

// Looks the label up in the alias table, falling back to the label as given.
internal fun labelLookup(
    viewModel: SearchViewModel,
    center: LatLng,
    radius: Double,
    label: String,
): suspend () -> Any? = {
    val repository = viewModel.repository
    val query = LabelAliases.byLabel[label] ?: label
    repository.request(LabelQuery(query, repository, center, radius, null))
}
