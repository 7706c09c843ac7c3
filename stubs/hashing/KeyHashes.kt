// Adapter: the invented name hashing.KeyHashes.update of the inlined `set(compositeKeyHash, SetCompositeKeyHash)` step
// of a layout node (names.md).
package hashing

import androidx.compose.runtime.Composer

object KeyHashes {
    @JvmStatic
    fun update(keyHash: Int, composer: Composer, value: Int, setter: Function2<Any?, Any?, Unit>) {
        composer.updateRememberedValue(keyHash)
        @Suppress("UNCHECKED_CAST")
        composer.apply(value, setter as Any?.(Int) -> Unit)
    }
}
