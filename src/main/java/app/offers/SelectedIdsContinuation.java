/*
 * Frame for WalletScreens.loadFavoriteMerchantIds that keeps the session and the set of selected
 * ids across suspensions. It re-enters that function with a null first argument and this frame.
 */
package app.offers;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SelectedIdsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Set selectedIds;
    public AccountApiClient session;

    public SelectedIdsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return WalletScreens.loadFavoriteMerchantIds(null, this);
    }
}
