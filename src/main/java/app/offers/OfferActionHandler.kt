package app.offers

// Every operation started from the screen runs with the same view model and client.
internal fun offerActionHandler(
    viewModel: ComposerViewModel,
    repository: AccountApiClient
): (String, suspend () -> Unit) -> Unit = { operationId, block ->
    runOperation(viewModel, repository, operationId, block)
}
