// Adapter: the code's name for androidx.collection's EmptyObjectIntMap (`a`).
package u

object n0_2 {
    @JvmField
    val a: androidx.collection.ObjectIntMap<Any?> = androidx.collection.emptyObjectIntMap()
}
