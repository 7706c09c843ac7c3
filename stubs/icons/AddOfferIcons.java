// Adapter: the invented holder icons.AddOfferIcons; `getOpenExternallyIcon()` is Icons.Filled.OpenInNew (x1.c_2.m).
package icons;

import androidx.compose.ui.graphics.vector.ImageVector;
import x1.c_2;

public final class AddOfferIcons {
    private AddOfferIcons() {
    }

    public static ImageVector getOpenExternallyIcon() {
        return c_2.INSTANCE.m();
    }
}
