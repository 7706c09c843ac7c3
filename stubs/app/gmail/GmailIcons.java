// Adapter: the invented holder app.gmail.GmailIcons of material icons; `settingsIcon()` = `Icons.Filled.Settings`.
package app.gmail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class GmailIcons {
    private GmailIcons() {
    }

    /** {@code Icons.Filled.Settings}. */
    public static ImageVector settingsIcon() {
        return SettingsKt.getSettings(Icons.Filled.INSTANCE);
    }
}
