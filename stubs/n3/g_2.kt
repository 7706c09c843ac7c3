// Adapter: the code's outline holder n3.g_2 (the SetCompositeKeyHash step; a string concatenation GmailApiException uses).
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

    /** `a + n + b`, the message of GmailApiException's other client errors. */
    @JvmStatic
    fun l(a: String, n: Int, b: String): String = a + n + b

    /** A hashCode step: ([hash] + the flag's hash) times [factor]. */
    @JvmStatic
    fun f(hash: Int, factor: Int, flag: Boolean): Int = (hash + flag.hashCode()) * factor
}
