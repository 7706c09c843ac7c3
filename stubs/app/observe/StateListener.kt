// Stand-ins: the unidentified listener and value source of DispatchRunnable 8 (reached by no job).
package app.observe

fun interface StateListener {
    fun onChanged(value: Any?)
}
