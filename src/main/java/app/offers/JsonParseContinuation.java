package app.offers;

import java.util.Iterator;

import org.json.JSONException;

/**
 * Keeps deleteAccount's iterator, key, entry and counters across suspension. On resume it
 * re-enters deleteAccount with a null first argument.
 */
public final class JsonParseContinuation extends od.c_2 {
    public int count;
    public Iterator iterator;
    public String key;
    public qe.a_2 entry;
    public Object result;
    public int resultFlags;
    public final AccountApiClient owner;
    public int index;
    public int phase;

    public JsonParseContinuation(AccountApiClient accountDeleter, od.c_2 continuation) {
        super(continuation);
        this.owner = accountDeleter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.deleteAccount(null, this);
    }
}
