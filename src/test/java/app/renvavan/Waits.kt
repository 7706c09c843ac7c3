package app.renvavan

/** How long a test waits for an asynchronous result of the app: a bound that a loaded two-core machine meets. */
const val ASYNC_WAIT_MILLIS = 60_000L
