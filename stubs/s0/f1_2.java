// Adapter: the code's name s0.f1_2 for androidx.compose.material3.ColorSchemeKt; `a` = LocalColorScheme. Java, as
// LocalColorScheme is internal to Kotlin callers.
package s0;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class f1_2 {
    /** {@code LocalColorScheme}. */
    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();

    private f1_2() {
    }

    /**
     * {@code fromToken(scheme, key)}, the key as its ordinal in the code's material3, which has one key more than
     * 1.3.2's before OnSecondaryContainer: 15 OnSecondaryContainer, 18 OnSurface, 19 OnSurfaceVariant, 32
     * SecondaryContainer (NavigationBarItemDefaults' colours).
     */
    public static long c(ColorScheme scheme, int key) {
        return ColorSchemeKt.fromToken(scheme, ColorSchemeKeyTokens.values()[key >= 15 ? key - 1 : key]);
    }
}
