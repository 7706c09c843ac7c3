// Adapter: the code's name s0.p6_2 for material3's TypographyKt; `a` is LocalTypography. Java, as it is internal to
// Kotlin callers.
package s0;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class p6_2 {
    private p6_2() {
    }

    /** {@code LocalTypography}. */
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
