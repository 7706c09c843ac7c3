// Adapter: the invented holder runtime.ComposeRuntime of the runtime's updateChangedFlags and `Updater.set`
// (names.md).
package runtime

import androidx.compose.runtime.Composer

object ComposeRuntime {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = v0.ChangedFlags.update(flags)

    /** `Updater.set(value, setter)`: applies [setter] when inserting or when [value] changed. */
    @JvmStatic
    fun setNodeValue(value: Any?, composer: Composer, setter: Function2<Any?, Any?, Unit>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }
}
