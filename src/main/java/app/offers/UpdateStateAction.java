/*
 * A one-argument suspend block whose variant selects the job: 0 opens a secure link for a Context
 * and a URL string, and any other value writes a value into an x.b_2 owner. invoke takes the
 * completion, makes a fresh copy bound to it through create, and runs that copy's invokeSuspend
 * with Unit.
 */
package app.offers;

import android.content.Context;

public final class UpdateStateAction extends od.j implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int variant;
    /**
     * Typed as Object because its meaning depends on variant: a Context for 0 and an x.b_2
     * otherwise; for 0, value is a String.
     */
    public final Object owner;
    public final Object value;

    public UpdateStateAction(Object owner, Object value, md.c_2 completion, int variant) {
        super(1, completion);
        this.variant = variant;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final md.c_2 create(md.c_2 completion) {
        switch (this.variant) {
            case 0:
                // These casts throw ClassCastException here if owner or value do not fit the
                // variant.
                return new UpdateStateAction((Context) this.owner, (String) this.value, completion, 0);
            default:
                return new UpdateStateAction((x.b_2) this.owner, this.value, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object argument) {
        md.c_2 completion = (md.c_2) argument;
        switch (this.variant) {
            case 0:
                ((UpdateStateAction) create(completion)).invokeSuspend(kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                ((UpdateStateAction) create(completion)).invokeSuspend(kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        x.b_2 state;
        switch (this.variant) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                WalletScreens.openSecureLink((Context) this.owner, (String) this.value);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.ResultKt.throwOnFailure(result);
                state = (x.b_2) this.owner;
                x.b_2.b(state);
                // x.b_2.b runs on the state first; the value from x.b_2.a is then written to both
                // state.c.b and state.e, so both hold the same object.
                Object clamped = x.b_2.a(state, this.value);
                state.c.b.setValue(clamped);
                state.e.setValue(clamped);
                return kotlin.Unit.INSTANCE;
        }
    }
}
