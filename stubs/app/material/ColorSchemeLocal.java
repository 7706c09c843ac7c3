// Adapter: the invented holder app.material.ColorSchemeLocal for material3's LocalColorScheme; `key` gives the
// current scheme as the app.material.ColorScheme adapter, computed from LocalColorScheme (the s0.f1_2 adapter).
package app.material;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;
import s0.f1_2;

public final class ColorSchemeLocal {
    /** {@code LocalColorScheme}, read as {@link ColorScheme}. */
    public static final CompositionLocal<ColorScheme> key =
            CompositionLocalKt.compositionLocalWithComputedDefaultOf(scope -> new ColorScheme(scope.getCurrentValue(f1_2.a)));

    private ColorSchemeLocal() {
    }
}
