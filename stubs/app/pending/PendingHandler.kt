// Stand-in: Firebase components' Deferred.DeferredHandler.
package app.pending

fun interface PendingHandler {
    fun handle(source: app.sources.ValueSource)
}
