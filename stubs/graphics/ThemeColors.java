// Adapter: the invented holder graphics.ThemeColors; `black` is Color.Black as a packed long (app.graphics.ThemeColors).
package graphics;

public final class ThemeColors {
    private ThemeColors() {
    }

    public static final long black = app.graphics.ThemeColors.iconColor;
}
