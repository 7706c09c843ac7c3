/*
 * Keeps saved-state bookkeeping for an owner and gates whether state may be saved. performAttach
 * must run once, while the owner's lifecycle is still INITIALIZED. It runs the onAttach callback,
 * then registers a kind 0 LifecycleCallbackObserver that turns isAllowingSavingState on at start
 * and off at stop.
 */
package app.renvavan.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.g_2;

import java.util.LinkedHashMap;

import r5.d_2;

public final class SavedStateRestarter {
    public boolean isAllowingSavingState;
    public boolean attached;
    public Bundle restoredState;
    public final d_2 owner;
    public final g_2 onAttach;
    public final gc.a_2 lock;
    public boolean isRestored;
    public final LinkedHashMap keyToProviders;

    public SavedStateRestarter(d_2 owner, g_2 onAttach) {
        this.owner = owner;
        this.onAttach = onAttach;
        this.lock = new gc.a_2(18);
        this.keyToProviders = new LinkedHashMap();
        // Starts allowing saving state, so it allows it before any stop event arrives.
        this.isAllowingSavingState = true;
    }

    public final void performAttach() {
        LifecycleOwner owner = this.owner;
        // Both checks run before any side effect, so a rejected call leaves the restarter
        // unattached with no observer added.
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.".toString());
        }
        // The attach callback finishes before the observer is registered.
        this.onAttach.invoke();
        owner.getLifecycle().addObserver(new LifecycleCallbackObserver(this, 0));
        // attached is set last, so if onAttach or addObserver throws, the flag stays false and a
        // later call is not rejected as a repeat.
        this.attached = true;
    }
}
