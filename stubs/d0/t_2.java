// Adapter: the code's name d0.t_2 for androidx.compose.foundation.layout.ColumnKt. Java, as columnMeasurePolicy is internal
// to Kotlin callers.
package d0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class t_2 {
    private t_2() {
    }

    /** {@code columnMeasurePolicy(verticalArrangement, horizontalAlignment)}. */
    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
