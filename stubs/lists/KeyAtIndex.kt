// Stand-in: the key lambda of LazyListScope.items(list, key), which keys the entry at an index with the list's key selector.
package lists

/** The key of the entry at an index of [items]. */
class KeyAtIndex(private val kind: Int, private val key: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
