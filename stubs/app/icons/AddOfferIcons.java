// Adapter: the invented holder app.icons.AddOfferIcons of material icons; `addIcon()` = `Icons.Filled.Add`, handed on
// to the x1.c_2 adapter.
package app.icons;

import androidx.compose.ui.graphics.vector.ImageVector;
import x1.c_2;

public final class AddOfferIcons {
    private AddOfferIcons() {
    }

    /** {@code Icons.Filled.Add}. */
    public static ImageVector addIcon() {
        return c_2.INSTANCE.j();
    }
}
