// Adapter: the invented holder app.material.TextDefaults for material3's Text; `text` is the s0.j6_2 Text adapter
// under this name.
package app.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import s0.j6_2;

public final class TextDefaults {
    private TextDefaults() {
    }

    /** {@code Text(text, …)} with the code's 13 kept parameters and the mask over the 17; see {@link j6_2#b}. */
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            Object fontFamily, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        j6_2.b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, changed, changed1, mask);
    }
}
