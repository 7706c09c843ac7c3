// Adapter: R8's static bucket c3.l_2 of compose ui-unit; `a` compares two packed IntSizes.
package c3

object l_2 {
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = first == second
}
