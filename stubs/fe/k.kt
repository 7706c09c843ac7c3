// Adapter: R8's static bucket fe.k of kotlin.text.StringsKt.
package fe

object k {
    /** `CharSequence.isBlank()`. */
    @JvmStatic
    fun i0(text: CharSequence): Boolean = text.isBlank()
}
