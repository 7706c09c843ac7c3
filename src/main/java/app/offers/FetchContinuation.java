/*
 * Suspension record for AccountRepository.fetch. It holds four strings, a Mutex, three ints, the
 * resume result and a state label between suspensions.
 */
package app.offers;

import app.async.Continuation2;
import kotlinx.coroutines.sync.Mutex;

public final class FetchContinuation extends Continuation2 {
    public String firstString;
    public String secondString;
    public Mutex savedLock;
    public String thirdString;
    public String fourthString;
    public int firstInt;
    public int secondInt;
    public int thirdInt;
    public Object result;
    public int label;
    public final AccountRepository repository;

    public FetchContinuation(AccountRepository repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Only this object carries state into the call; the other arguments are passed as null and
        // 0.
        return this.repository.fetch(null, 0, null, this);
    }
}
