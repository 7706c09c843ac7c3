/*
 * Saved state for AccountApiClient.loadCoupons across a suspension.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskSuspendContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AccountApiClient repo;


    public TaskSuspendContinuation(AccountApiClient repo, ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit, then re-enters loadCoupons with this object.
        return this.repo.loadCoupons(this);
    }
}
