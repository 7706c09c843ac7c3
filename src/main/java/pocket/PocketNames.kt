package pocket

/** The Gmail side of the wallet, as SuspendTask names it. */
typealias AccountRepository = app.offers.AccountRepository

/** The repository, as SuspendTask names it. */
typealias AccountService = app.offers.AccountApiClient

/** What SuspendTask 22 polls for its count: the ChatGPT session's queue. */
typealias CountSource = app.offers.ChatGptSession
