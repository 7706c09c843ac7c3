// Adapter: the invented holder app.modifiers.Modifiers of material icons; `closeIcon()` = `Icons.Filled.Close`.
package app.modifiers;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class Modifiers {
    private Modifiers() {
    }

    /** {@code Icons.Filled.Close}. */
    public static ImageVector closeIcon() {
        return CloseKt.getClose(Icons.Filled.INSTANCE);
    }
}
