/*
 * Resume frame for WalletScreens.parseOffers, with slots for an AccountApiClient, two strings, a
 * Mutex and two ints; when resumed it records the result, sets label's sign bit and calls
 * parseOffers with only itself supplied.
 */
package app.offers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ParseOffersContinuation extends ContinuationImpl {
    public AccountApiClient L$0;
    public String L$1;
    public String L$2;
    public Mutex L$3;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;

    public ParseOffersContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WalletScreens.parseOffers(null, null, null, this);
    }
}
