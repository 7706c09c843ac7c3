// Adapter: the code's name for the shaded Guava ImmutableList (`i` = copyOf).
package ja

object x_2 {
    @JvmStatic
    fun i(items: Any?): List<Any?>? = (items as Collection<*>).toList()
}
