// Adapter: the code's static bucket c0.a_2 of foundation's precondition helpers: `a` an illegal argument, `c` an illegal
// state, `e` an index out of bounds.
package c0

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun e(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
