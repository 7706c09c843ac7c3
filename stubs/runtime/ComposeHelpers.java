// Adapter: the invented holder runtime.ComposeHelpers of Compose runtime's updateChangedFlags (names.md), for Java callers.
package runtime;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** `updateChangedFlags(flags)` of a restart lambda. */
    public static int updateChangedFlags(int flags) {
        return v0.ChangedFlags.update(flags);
    }
}
