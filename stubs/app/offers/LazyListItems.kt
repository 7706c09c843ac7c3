// Adapter: foundation's LazyListScope.items(list, key, contentType) wraps its key and content type functions in
// lambdas over the list, which R8 merged into classes the code names: LazyItemDefinition (the key of the item at an
// index) and ContentTypeSelector (its content type; none given, so null).
package app.offers

/** `{ index -> key(items[index]) }`. */
class LazyItemDefinition(private val kind: Int, private val key: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

/** `{ index -> contentType(items[index]) }` with the default content type, null. */
class ContentTypeSelector(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
