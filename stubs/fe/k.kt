// Adapter: R8's name fe.k for kotlin.text.StringsKt; `i0` is `isBlank`.
package fe

object k {
    /** `isBlank()`. */
    @JvmStatic
    fun i0(text: CharSequence): Boolean = text.isBlank()
}
