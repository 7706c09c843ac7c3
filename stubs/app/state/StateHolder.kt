// Stand-in: compose ui's AndroidContentCaptureManager as DispatchRunnable 6 (reached by no job) hands it translations.
package app.state

interface StateHolder {
    fun translate(values: android.util.LongSparseArray<*>)
}
