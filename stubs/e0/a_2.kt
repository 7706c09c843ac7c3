// Adapter: the code's name e0.a_2 for foundation-layout's InlineClassHelperKt; `a` is `throwIllegalArgumentException`.
package e0

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
