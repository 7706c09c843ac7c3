/*
 * Applies one side of a sync conflict for a PendingMutation. On invoke it hands a message and a
 * LoadCouponsCoroutine to a two-argument callback, and kind chooses which version is kept.
 */
package app.offers;

import app.renvavan.PendingMutation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MutationConflictAction implements Function0 {
    public final int kind;
    public final Function2 dialogCallback;
    public final AccountApiClient session;
    public final PendingMutation mutation;
    public final androidx.compose.runtime.MutableState state;

    public MutationConflictAction(Function2 dialogCallback, AccountApiClient session, PendingMutation mutation, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.dialogCallback = dialogCallback;
        this.session = session;
        this.mutation = mutation;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 keeps the server version and passes mode 0 to LoadCouponsCoroutine; every
        // other value keeps the local change and passes mode 1.
        switch (kind) {
            case 0:
                dialogCallback.invoke("Using the server version", new LoadCouponsCoroutine(session, mutation, state, 0));
                break;
            default:
                dialogCallback.invoke("Local change applied", new LoadCouponsCoroutine(session, mutation, state, 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
