// Adapter: the code's name for androidx.collection's MutableObjectIntMap.
package u

typealias e0_2 = androidx.collection.MutableObjectIntMap<Any?>
