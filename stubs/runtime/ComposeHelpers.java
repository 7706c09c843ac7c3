// Adapter: the invented holder runtime.ComposeHelpers of Compose runtime statics (names.md), for Java callers.
package runtime;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** `updateChangedFlags(flags)` of a restart lambda. */
    public static int updateChangedFlags(int flags) {
        return v0.ChangedFlags.update(flags);
    }

    /** `mutableStateOf(value)`. */
    public static <T> androidx.compose.runtime.MutableState<T> fallbackString(T value) {
        return v0.b_2.s(value);
    }
}
