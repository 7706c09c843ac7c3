/*
 * Resume frame for AccountApiClient.syncAll, keeping a Mutex and two ints across suspension; on
 * resume it records the result, sets label's sign bit and calls syncAll on its client with itself.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation2 extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex mutex;
    public int firstInt;
    public int secondInt;
    public Object result;
    public int label;

    public final AccountApiClient client;

    public SyncContinuation2(AccountApiClient accountApiClient, ContinuationImpl completion) {
        super(completion);
        this.client = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.client.syncAll(this);
    }
}
