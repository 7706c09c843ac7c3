// Adapter: the invented holder gmail.GmailIcons; `arrowBack` is material-icons' cache of Icons.AutoMirrored.Filled.ArrowBack,
// which its callers fill.
package gmail;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class GmailIcons {
    private GmailIcons() {
    }

    public static ImageVector arrowBack;
}
