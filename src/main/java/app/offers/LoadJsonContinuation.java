/*
 * Saved state for AccountApiClient.loadJson across a suspension. result gets the resumed value,
 * and label records the step reached.
 */
package app.offers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadJsonContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AccountApiClient repo;


    public LoadJsonContinuation(AccountApiClient accountApiClient, Continuation continuation) {
        super(continuation);
        this.repo = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit, then re-enters loadJson with null and this object.
        return this.repo.loadJson(null, this);
    }
}
