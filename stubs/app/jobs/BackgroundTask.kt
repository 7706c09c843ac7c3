// Stand-in: the Callable of a `Tasks.call`-style task (DispatchRunnable 9, reached by no job).
package app.jobs

fun interface BackgroundTask {
    fun compute(): Any?
}
