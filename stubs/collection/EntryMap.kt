// Stand-in: the invented name collection.EntryMap of androidx.collection's map of selectables (TaggedCallback 23).
package collection

class EntryMap {
    @JvmField
    val entries = LinkedHashMap<Any?, Any?>()
}
