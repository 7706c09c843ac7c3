/*
 * Applies one update to three shared values. The scale is multiplied by the zoom argument and
 * clamped. Then each offset moves by one half of the pan value and is clamped to a range that
 * grows with the new scale and one half of scope.H. The offsets are clamped only after the scale
 * is set, so zooming out also pulls them back within the same call.
 */
package app.offers;

import kotlin.Unit;

public final class DragUpdater implements wd.g_2 {
    public final androidx.compose.ui.input.pointer.PointerInputScope pointerScope;
    public final v0.y0_2 scale;
    public final v0.y0_2 offsetX;
    public final v0.y0_2 offsetY;

    public DragUpdater(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, v0.y0_2 scale, v0.y0_2 offsetX, v0.y0_2 offsetY) {
        this.pointerScope = pointerScope;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    // Applies zoom and pan, keeping the scale in 1..5 and the offsets inside the scaled bounds
    @Override
    public final Object c(Object centroidArg, Object panArg, Object zoomArg, Object rotationArg) {
        n1.b_2 centroid = new n1.b_2(centroidArg);
        n1.b_2 pan = new n1.b_2(panArg);
        float zoom = (Float) zoomArg;
        ((Float) rotationArg).getClass();
        v0.y0_2 scale = this.scale;
        scale.h(kotlin.ranges.RangesKt.coerceIn(scale.g() * zoom, 1.0F, 5.0F));
        v0.y0_2 offsetX = this.offsetX;
        float currentX = offsetX.g();
        // The high 32 bits of pan.a are read as float bits for the X step, and the low 32 bits
        // give the Y step further down.
        float nextX = Float.intBitsToFloat((int) (pan.a >> 32)) + currentX;
        z1.f0_2 scope = new z1.f0_2(this.pointerScope);
        // Unlike pan, each half of scope.H is taken as a whole int, not as float bits. Example: a
        // high int of 1080 with scale 3 gives an X range of -2160 to 2160. At scale 1 both bounds
        // are 0, which forces offsetX to 0.
        float minWidth = -(int) (scope.H >> 32);
        float scaleForX = scale.g();
        float one = 1;
        float maxWidth = (int) (scope.H >> 32);
        offsetX.h(kotlin.ranges.RangesKt.coerceIn(nextX, (scaleForX - one) * minWidth, (scale.g() - one) * maxWidth));
        v0.y0_2 offsetY = this.offsetY;
        float currentY = offsetY.g();
        float nextY = Float.intBitsToFloat((int) (pan.a & 0xffffffffL)) + currentY;
        float minHeight = -(int) (scope.H & 0xffffffffL);
        float lowerY = (scale.g() - one) * minHeight;
        float maxHeight = (int) (scope.H & 0xffffffffL);
        offsetY.h(kotlin.ranges.RangesKt.coerceIn(nextY, lowerY, (scale.g() - one) * maxHeight));
        return Unit.INSTANCE;
    }
}
