// Adapters: the code's names for kotlin.collections' toSet, toList, collectionSizeOrDefault(10) and EmptyList.
package collections

object CollectionUtils {
    @JvmStatic
    fun toSet(items: Iterable<*>): Set<Any?> = items.toSet()

    @JvmStatic
    fun toList(items: Iterable<*>): List<Any?> = items.toList()
}

object CollectionUtils2 {
    @JvmStatic
    fun size(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}

object EmptyList {
    @JvmField
    val INSTANCE: List<Any?> = emptyList()
}
