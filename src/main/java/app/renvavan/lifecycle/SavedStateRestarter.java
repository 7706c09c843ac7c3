package app.renvavan.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.g_2;

import java.util.LinkedHashMap;

import r5.d_2;

public final class SavedStateRestarter {
    public boolean active;
    public boolean attached;
    public Bundle savedState;
    public final d_2 registry;
    public final g_2 onRestore;
    public final gc.a_2 components;
    public boolean restored;
    public final LinkedHashMap savedStates;

    public SavedStateRestarter(d_2 registry, g_2 onRestore) {
        this.registry = registry;
        this.onRestore = onRestore;
        this.components = new gc.a_2(18);
        this.savedStates = new LinkedHashMap();
        // Starts active, so it reads as active before any stop event arrives.
        this.active = true;
    }

    /**
     * Must run exactly once, while the owner is still INITIALIZED. A later call, or a second call,
     * throws IllegalStateException.
     */
    public final void attach() {
        LifecycleOwner owner = this.registry;
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.".toString());
        }
        // The restore callback finishes before the observer is registered.
        this.onRestore.invoke();
        owner.getLifecycle().addObserver(new LifecycleCallbackObserver(this, 0));
        this.attached = true;
    }
}
