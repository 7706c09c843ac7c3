/*
 * Resume frame for WalletScreens.loadReminders with a repository slot and one saved value; on
 * resume it stores the result, sets label's sign bit and calls loadReminders again.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public AccountApiClient repository;
    public Object saved;
    public Object result;
    public int label;

    public SaveContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return WalletScreens.loadReminders(null, this);
    }
}
