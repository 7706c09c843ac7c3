// Adapter: the invented holder refresh.RefreshIcons; `refresh` is material-icons' cache of Icons.Filled.Refresh, which
// its callers fill.
package refresh;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class RefreshIcons {
    private RefreshIcons() {
    }

    public static ImageVector refresh;
}
