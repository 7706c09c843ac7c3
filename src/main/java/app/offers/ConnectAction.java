/*
 * A no-argument action that builds a ConnectCoroutine for one store and hands it to the launch
 * callback, which decides how the coroutine is run; invoke returns Unit.
 */
package app.offers;

import android.content.Context;

public final class ConnectAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    /**
     * Receives the built ConnectCoroutine; invoke ignores whatever this callback returns.
     */
    public final kotlin.jvm.functions.Function1 launch;
    public final Branch store;
    public final Context context;

    public ConnectAction(kotlin.jvm.functions.Function1 launch, Context context, Branch store, int variant) {
        this.variant = variant;
        this.launch = launch;
        this.context = context;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Variants swap on the way: 0 builds ConnectCoroutine variant 1 and others build variant
        // 0. Both open the map for the store.
        switch (this.variant) {
            case 0:
                // No completion is given here; ConnectCoroutine.invoke makes a fresh copy bound to
                // the caller's completion through create before running it.
                this.launch.invoke(new ConnectCoroutine(this.context, this.store, null, 1));
                break;
            default:
                this.launch.invoke(new ConnectCoroutine(this.context, this.store, null, 0));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
