/*
 * Holds the resume point and last result for StoreSearchRepository.searchLive, and when resumed
 * records the result and calls searchLive again with this object as its continuation.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StoreSearchRepository repository;

    public CacheContinuation(StoreSearchRepository repository, ContinuationImpl completion) {
        // The superclass keeps completion as the caller to resume once searchLive finishes.
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resuming
        label |= 0x80000000;
        return repository.searchLive(null, this);
    }
}
