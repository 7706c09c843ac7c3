/*
 * Coroutine continuation for AccountRepository.loadList that keeps two collections, an iterator
 * and two counters across suspensions. On resume, invokeSuspend records the result and calls
 * loadList with itself so it continues from the saved label.
 */
package app.offers;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public int count;
    public Collection items;
    public Iterator iterator;
    public Collection resultItems;
    public Object result;
    public int label;
    public final AccountRepository owner;
    public int index;

    public ListContinuation(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadList(this);
    }
}
