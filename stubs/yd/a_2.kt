// Adapter: the code's static bucket yd.a_2; `K` is `listOf(vararg)`, `J` `listOf(element)`.
package yd

object a_2 {
    /** `listOf(*elements)`. */
    @JvmStatic
    fun <T> K(elements: Array<T>): List<T> = listOf(*elements)

    /** `listOf(element)`. */
    @JvmStatic
    fun <T> J(element: T): List<T> = listOf(element)
}
