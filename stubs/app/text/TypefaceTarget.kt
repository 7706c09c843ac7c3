// Stand-in: androidx.core's ResourcesCompat font callback target (DispatchRunnable 12, reached by no job).
package app.text

fun interface TypefaceTarget {
    fun apply(typeface: android.graphics.Typeface)
}
