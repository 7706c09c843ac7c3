// Adapter: foundation's LazyListScope.items(list, key, contentType) wraps its key and content type functions in
// lambdas over the list, merged into classes the code names: LazyItemDefinition (the key of the item at an index) and
// ContentTypeSelector (its content type; none given, so null).
package app.offers

/** `{ index -> key(items[index]) }`. */
class LazyItemDefinition(private val kind: Int, private val key: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

/** `{ index -> contentType(items[index]) }` with the default content type, null. */
class ContentTypeSelector(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** `item(key, contentType, content)` with a ComposableLambda the code built for the content. */
fun androidx.compose.foundation.lazy.LazyListScope.item(key: Any?, contentType: Any?, content: androidx.compose.runtime.internal.ComposableLambda) {
    @Suppress("UNCHECKED_CAST")
    item(key, contentType, content as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit)
}

/** `items(count, key, contentType, itemContent)` with a ComposableLambda the code built for the rows. */
fun androidx.compose.foundation.lazy.LazyListScope.items(
    count: Int,
    key: ((Int) -> Any)?,
    contentType: (Int) -> Any?,
    itemContent: androidx.compose.runtime.internal.ComposableLambda,
) {
    @Suppress("UNCHECKED_CAST")
    items(count, key, contentType, itemContent as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit)
}

/** The content type lambdas under the other names ResultsListContent gives them. */
typealias ListContentType = ContentTypeSelector
