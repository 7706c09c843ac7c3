// Adapter: the invented holder material.TextDefaults for material3's Text; `Text` is app.material.TextDefaults.text.
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

public final class TextDefaults {
    private TextDefaults() {
    }

    /** {@code Text(text, …)} with R8's 13 kept parameters and the mask over the 17. */
    public static void Text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            Object fontFamily, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        app.material.TextDefaults.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight,
                overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, mask);
    }
}
