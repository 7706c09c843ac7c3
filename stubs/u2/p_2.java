// Adapter: R8's holder u2.p_2 of two FontFamily constants: b for the glass skin, c for the paper one.
package u2;

import androidx.compose.ui.text.font.FontFamily;

public final class p_2 {
    /** {@code FontFamily.SansSerif}. */
    public static final FontFamily b = FontFamily.Companion.getSansSerif();
    /** {@code FontFamily.Serif}. */
    public static final FontFamily c = FontFamily.Companion.getSerif();

    private p_2() {
    }
}
