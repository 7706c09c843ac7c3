// Adapter: R8's name jd.n_2 for members of kotlin.collections.CollectionsKt: t0 take, s0 sortedWith, C0 toSet, c0 distinct, o0 plus.
package jd

object n_2 {
    @JvmStatic
    fun <T> t0(items: Iterable<T>, count: Int): List<T> = items.take(count)

    /** `sortedWith(comparator)`, its parameters in R8's order. */
    @JvmStatic
    fun <T> s0(comparator: Comparator<*>, items: Iterable<T>): List<T> {
        @Suppress("UNCHECKED_CAST")
        return items.sortedWith(comparator as Comparator<in T>)
    }

    @JvmStatic
    fun <T> C0(items: Iterable<T>): Set<T> = items.toSet()

    @JvmStatic
    fun <T> c0(items: Iterable<T>): List<T> = items.distinct()

    @JvmStatic
    fun <T> o0(items: Collection<T>, other: Iterable<T>): List<T> = items + other
}
