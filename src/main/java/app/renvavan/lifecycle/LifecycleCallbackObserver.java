/*
 * A LifecycleEventObserver that dispatches on kind. Kind 0 turns a SavedStateRestarter's
 * isAllowingSavingState on and off from start and stop events. Any other kind maps start, resume,
 * pause and stop events to calls on a p8.b_2. SavedStateRestarter.performAttach registers a kind 0
 * instance.
 */
package app.renvavan.lifecycle;

import a7.h_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import h8.c_2;

/**
 * Lifecycle observer whose behaviour depends on kind. The target's type must match the kind, or
 * the cast in onStateChanged throws ClassCastException.
 */
public final class LifecycleCallbackObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleCallbackObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        int kind = this.kind;
        Object target = this.target;
        // kind 0 tracks a SavedStateRestarter; any other kind forwards events to a p8.b_2
        switch (kind) {
            case 0:
                SavedStateRestarter restarter = (SavedStateRestarter) target;
                // Only ON_START and ON_STOP change the flag, and every other event leaves it as it
                // was. So the flag stays true from a start until the next stop.
                if (event == Lifecycle.Event.ON_START) {
                    restarter.isAllowingSavingState = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    restarter.isAllowingSavingState = false;
                }
                return;
            default:
                p8.b_2 component = (p8.b_2) target;
                switch (event) {
                    case ON_START: {
                        h_2 handler = component.a;
                        // getClass() throws NullPointerException when component.a is null, before
                        // anything is passed to g. The resume branch does the same with 2 in place
                        // of 1.
                        handler.getClass();
                        handler.g(new c_2(handler, 1));
                        break;
                    }
                    case ON_RESUME: {
                        h_2 handler = component.a;
                        handler.getClass();
                        handler.g(new c_2(handler, 2));
                        break;
                    }
                    case ON_PAUSE:
                        component.a();
                        break;
                    case ON_STOP:
                        component.b();
                        break;
                    // ON_CREATE, ON_DESTROY and ON_ANY are ignored for this kind.
                    default:
                        break;
                }
                return;
        }
    }
}
