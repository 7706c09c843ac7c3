/*
 * Resume frame for WalletScreens.searchStores, keeping an AccountApiClient and three Compose
 * MutableState slots; on resume it saves the result, sets label's sign bit and calls searchStores
 * with nulls and itself.
 */
package app.offers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadCouponsContinuation extends ContinuationImpl {
    public AccountApiClient L$0;
    public androidx.compose.runtime.MutableState L$1;
    public androidx.compose.runtime.MutableState L$2;
    public androidx.compose.runtime.MutableState L$3;
    public Object result;
    public int label;

    public ReadCouponsContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WalletScreens.searchStores(null, null, null, null, null, this);
    }
}
