/*
 * Coroutine continuation for AccountApiClient.deleteAccount. Its fields keep an iterator, the
 * current key, counters, a Mutex and the label across suspensions. invokeSuspend resumes by
 * calling deleteAccount again with null and itself, so the function continues from the saved
 * label.
 */
package app.offers;

import java.util.Iterator;

import org.json.JSONException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class JsonParseContinuation extends ContinuationImpl {
    public int count;
    public Iterator iterator;
    public String key;
    public Mutex entry;
    public Object result;
    public int label;
    public final AccountApiClient owner;
    public int index;
    public int phase;

    public JsonParseContinuation(AccountApiClient accountApiClient, Continuation continuation) {
        super(continuation);
        this.owner = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteAccount(null, this);
    }
}
