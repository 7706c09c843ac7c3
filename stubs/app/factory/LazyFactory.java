// Adapter: the invented holder app.factory.LazyFactory; `tuneIcon` stands for material-icons' private `_tune` cache
// of `Icons.Filled.Tune`, which ContentLambda's inlined getter fills on first use.
package app.factory;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class LazyFactory {
    /** The built tune icon, or null until first built. */
    public static ImageVector tuneIcon;

    private LazyFactory() {
    }
}
