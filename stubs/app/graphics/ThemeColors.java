// Adapter: the invented holder app.graphics.ThemeColors; `iconColor` = `Color.Black` as the packed long Java reads,
// made by the o1.d0_2 adapter.
package app.graphics;

import o1.d0_2;

public final class ThemeColors {
    /** {@code Color.Black}. */
    public static final long iconColor = d0_2.d(0xFF000000L);

    private ThemeColors() {
    }
}
