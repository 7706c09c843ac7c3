// Adapter: the code's name d0.i1_2 for androidx.compose.foundation.layout.RowKt. Java, as rowMeasurePolicy is internal to
// Kotlin callers.
package d0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class i1_2 {
    private i1_2() {
    }

    /** {@code rowMeasurePolicy(horizontalArrangement, verticalAlignment)}. */
    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
