// Adapter: R8's name s0.f1_2 for androidx.compose.material3.ColorSchemeKt; `a` = LocalColorScheme. Java, as
// LocalColorScheme is internal to Kotlin callers.
package s0;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class f1_2 {
    /** {@code LocalColorScheme}. */
    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();

    private f1_2() {
    }
}
