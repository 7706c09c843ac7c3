// Stand-in: the code's name for androidx.compose.animation.core.Animatable, whose snapTo block (UpdateStateAction 1) reaches
// its private parts: the end of a running animation (b), the clamp to its bounds (a), the value state (c.b) and the
// target (e), and its animateTo (c). Nothing of the app's creates one.
package x;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public class b_2 {
    /** The animation state, whose {@code b} holds the value. */
    public final State c;
    /** The target value. */
    public final MutableState<Object> e;
    /** Whether an animation is running. */
    public boolean running;

    public b_2(Object initial) {
        this.c = new State(initial);
        this.e = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** endAnimation: the running animation stops. */
    public static void b(b_2 animatable) {
        animatable.running = false;
    }

    /**
     * animateTo$default (BackgroundTaskCoroutine kind 3): the stand-in has no frame clock, so it lands on the target at
     * once, like a snap.
     */
    public static void c(b_2 animatable, float target, Object animationSpec, Object initialVelocity, int mask) {
        animatable.running = false;
        animatable.e.setValue(target);
        animatable.c.b.setValue(target);
    }

    /** clampToBounds: an Animatable without bounds keeps the value. */
    public static Object a(b_2 animatable, Object value) {
        return value;
    }

    /** The animation state (AnimationState) and its value. */
    public static final class State {
        public final MutableState<Object> b;

        State(Object initial) {
            this.b = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
