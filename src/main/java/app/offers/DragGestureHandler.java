/*
 * Pointer input handler that, each time it runs, wraps a new DragUpdater around its pointer scope
 * and the scale and two offset objects it was built with. It passes that updater, inside an
 * a0.e3_2, to a0.n2_2.d together with the continuation. The same three objects go to every
 * DragUpdater it creates.
 */
package app.offers;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final v0.y0_2 scale;
    public final v0.y0_2 offsetX;
    public final v0.y0_2 offsetY;

    public DragGestureHandler(v0.y0_2 scale, v0.y0_2 offsetX, v0.y0_2 offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, Continuation continuation) {
        DragUpdater updater = new DragUpdater(pointerScope, scale, offsetX, offsetY);
        Object outcome = a0.n2_2.d(pointerScope, new a0.e3_2(updater, null), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any outcome other than COROUTINE_SUSPENDED is replaced by Unit, so invoke returns either
        // the suspended marker, which lets the caller suspend, or Unit.
        if (outcome != suspended) {
            outcome = unit;
        }
        if (outcome == suspended) {
            return outcome;
        }
        return unit;
    }
}
