// Adapter: the invented name layout.ColumnScopeImpl of foundation's ColumnScopeInstance (internal to Kotlin callers).
package layout;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

public final class ColumnScopeImpl {
    private ColumnScopeImpl() {
    }

    public static final ColumnScope instance = ColumnScopeInstance.INSTANCE;
}
