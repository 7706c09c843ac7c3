/*
 * Function object over items that reads the element at its argument, converted from a Number with
 * toInt.
 */
package app.offers

import kotlin.jvm.internal.Lambda

class ListItemAccessor(
    val kind: Int,
    val items: List<*>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        items.get((index as Number).toInt())
        return null
    }
}
