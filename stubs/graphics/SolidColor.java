// Adapter: the invented name graphics.SolidColor for SolidColor from a packed colour long, as app.graphics.SolidBrush.
package graphics;

import app.graphics.SolidBrush;

public final class SolidColor {
    public final SolidBrush brush;

    public SolidColor(long color) {
        brush = new SolidBrush(color);
    }
}
