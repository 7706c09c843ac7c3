// Adapter: the invented holder material.IconButtonDefaults for material3's Icon; `Icon` is
// app.material.IconButtonDefaults.icon.
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconButtonDefaults {
    private IconButtonDefaults() {
    }

    /** {@code Icon(imageVector, contentDescription, modifier, tint)} with the mask over those 4. */
    public static void Icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int mask) {
        app.material.IconButtonDefaults.INSTANCE.icon(imageVector, contentDescription, modifier, tint, composer, changed, mask);
    }
}
