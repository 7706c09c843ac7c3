// Adapter: foundation-layout's internal LayoutWeightElement (RowScope's `Modifier.weight`) and RowScopeInstance,
// which Kotlin callers cannot reach; Java can. OffersScreenContent imports `LayoutWeightElement` from here.
package d0;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class LayoutWeight {
    private LayoutWeight() {
    }

    /** The RowScope of Row's content, for a row item whose scope the code pruned. */
    public static final RowScope rowScope = RowScopeInstance.INSTANCE;

    /** {@code Modifier.weight(weight, fill)} in a row. */
    public static Modifier LayoutWeightElement(float weight, boolean fill) {
        return new androidx.compose.foundation.layout.LayoutWeightElement(weight, fill);
    }
}
