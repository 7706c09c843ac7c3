/*
 * A one-argument suspend block that opens the map for a stored Branch. invoke takes a completion,
 * makes a fresh copy bound to it through create, and runs that copy's invokeSuspend with Unit. The
 * variant is only carried along, and both branches behave the same.
 */
package app.offers;

import android.content.Context;

public final class ConnectCoroutine extends od.j implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int variant;
    public final Context context;
    public final Branch store;

    public ConnectCoroutine(Context context, Branch store, md.c_2 completion, int variant) {
        super(1, completion);
        this.variant = variant;
        this.context = context;
        this.store = store;
    }

    /**
     * Copies context and store into a new instance bound to the given completion; variant 0 stays
     * 0 and any other value becomes 1.
     */
    @Override
    public final md.c_2 create(md.c_2 completion) {
        switch (this.variant) {
            case 0:
                return new ConnectCoroutine(this.context, this.store, completion, 0);
            default:
                return new ConnectCoroutine(this.context, this.store, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument is the completion, not a data value.
        md.c_2 completion = (md.c_2) obj;
        switch (this.variant) {
            case 0:
                ((ConnectCoroutine) create(completion)).invokeSuspend(kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                ((ConnectCoroutine) create(completion)).invokeSuspend(kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Both variants open the map for the store; the variant only passes through create.
        switch (this.variant) {
            case 0:
                // throwOnFailure rethrows if the incoming result holds a failure, so the map is
                // opened only on a successful start.
                kotlin.ResultKt.throwOnFailure(obj);
                WalletScreens.openMap(this.context, this.store);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                WalletScreens.openMap(this.context, this.store);
                return kotlin.Unit.INSTANCE;
        }
    }
}
