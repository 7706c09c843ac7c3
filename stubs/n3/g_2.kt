// Adapter: the code's outline holder n3.g_2 (the SetCompositeKeyHash step; `f`, a hashCode step).
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package n3

import androidx.compose.runtime.Composer

object g_2 {
    /** The SetCompositeKeyHash step of a node: remember the hash, then apply it to the node. */
    @JvmStatic
    fun s(hash: Int, composer: Composer, key: Int, block: (Any?, Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(key, block)
    }

    /** A hashCode step: ([hash] + the flag's hash) times [factor]. */
    @JvmStatic
    fun f(hash: Int, factor: Int, flag: Boolean): Int = (hash + flag.hashCode()) * factor
}
