// Adapter: the Compose runtime's updateChangedFlags, internal to Kotlin callers (v0.b_2.y hands on to it).
package v0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
