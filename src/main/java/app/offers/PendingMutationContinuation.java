/*
 * Frame for AccountApiClient.flushMutation that keeps the mutation, its key, local flag, mutex and
 * step counters while the flush is suspended. The client is a final field because flushMutation is
 * called on it.
 */
package app.offers;

import app.renvavan.PendingMutation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class PendingMutationContinuation extends ContinuationImpl {
    public boolean isLocal;
    public String key;
    public int label;
    public PendingMutation mutation;
    public Object result;
    public final AccountApiClient session;
    public Mutex store;
    public int stepIndex;
    public Object tempResult;
    public int phase;

    public PendingMutationContinuation(AccountApiClient accountApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.session = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null and false for the first two parameters and this frame last.
        return this.session.flushMutation(null, false, this);
    }
}
