/*
 * Suspension record for AccountRepository.loadClient. It keeps a string, an int, the resume result
 * and a state label, and on resumption it stores the result and calls loadClient again with
 * itself, passing null and 0 for the other arguments.
 */
package app.offers;

import app.async.Continuation2;

public final class ClientContinuation extends Continuation2 {
    public String savedString;
    public int savedInt;
    public Object result;
    public int label;
    public final AccountRepository repository;

    public ClientContinuation(AccountRepository repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadClient(null, 0, null, this);
    }
}
