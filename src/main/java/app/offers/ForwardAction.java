/*
 * Passes its stored Coupon to a one-argument callback each time it is invoked, then returns Unit.
 */
package app.offers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForwardAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Coupon payload;

    public ForwardAction(Function1 callback, Coupon payload, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // The three branches make the same call, so kind has no effect on the outcome and any int
        // value behaves like 0.
        switch (kind) {
            case 0:
                callback.invoke(payload);
                break;
            case 1:
                callback.invoke(payload);
                break;
            default:
                callback.invoke(payload);
                break;
        }
        return Unit.INSTANCE;
    }
}
