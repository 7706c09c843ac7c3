// Adapter: R8's name jd.y_2 for kotlin.collections.MapsKt; `D` is `mapOf(pair)`, `E` `mapOf(*pairs)`, `G` is `plus`.
package jd

object y_2 {
    /** `mapOf(pair)`. */
    @JvmStatic
    fun <K, V> D(pair: Pair<K, V>): Map<K, V> = mapOf(pair)

    /** `map + other`. */
    @JvmStatic
    fun <K, V> G(map: Map<out K, V>, other: Map<out K, V>): Map<K, V> = map + other

    /** `mapOf(*pairs)`. */
    @JvmStatic
    fun <K, V> E(pairs: Array<Pair<K, V>>): Map<K, V> = mapOf(*pairs)
}
