// Adapter: the invented holder app.arrays.ArrayUtils; `micIcon` stands for material-icons' private `_mic` cache of
// `Icons.Filled.Mic`, which ContentLambda's inlined getter fills on first use.
package app.arrays;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ArrayUtils {
    /** The built microphone icon, or null until first built. */
    public static ImageVector micIcon;

    private ArrayUtils() {
    }
}
