// Adapter: the invented holder modifiers.Modifiers; `getCancelIcon()` is the close icon, as app.modifiers.Modifiers.
package modifiers;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class Modifiers {
    private Modifiers() {
    }

    public static ImageVector getCancelIcon() {
        return app.modifiers.Modifiers.closeIcon();
    }
}
