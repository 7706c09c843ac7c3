package app.offers;

import java.util.Collection;
import java.util.Iterator;

/**
 * Keeps loadList's collections, iterator and counters alive across suspension. On resume loadList
 * is re-entered with this object as its only argument.
 */
public final class ListContinuation extends od.c_2 {
    public int count;
    public Collection items;
    public Iterator iterator;
    public Collection resultItems;
    public Object result;
    public int resultFlags;
    public final AccountRepository owner;
    public int index;

    public ListContinuation(AccountRepository accountRepository, od.c_2 continuation) {
        super(continuation);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.loadList(this);
    }
}
