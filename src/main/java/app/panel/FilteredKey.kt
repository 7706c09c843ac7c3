package app.panel

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

// Context key that narrows elements through [filter]; nested keys resolve to the outermost base key.
class FilteredKey<E : Element>(
    baseKey: Key<*>,
    val filter: (Element) -> E?,
) : Key<E> {
    /**
     * Only the base key is unwrapped. FilteredKey(FilteredKey(K, f), g) has baseKey K and filter
     * g, and f is dropped.
     */
    val baseKey: Key<*> = if (baseKey is FilteredKey<*>) baseKey.baseKey else baseKey
}
