/*
 * Frame for AccountApiClient.resolveEntry. Because that is an instance method, the client is kept
 * as a final field, and the frame resumes by calling resolveEntry on it with a null first
 * argument.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MutationContinuation extends ContinuationImpl {
    public int counter;
    public int label;
    public Coupon payload;
    public Object result;
    public final AccountApiClient session;
    public Object source;

    public MutationContinuation(AccountApiClient accountApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.session = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.session.resolveEntry(null, this);
    }
}
