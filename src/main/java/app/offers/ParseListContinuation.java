/*
 * Saved state for AccountApiClient.syncImages across a suspension. Two iterators, three key
 * strings and an items list keep that method's values between steps.
 */
package app.offers;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseListContinuation extends ContinuationImpl {

    public Iterator iterator;
    public Iterator subIterator;
    public Object result;
    public int label;
    public final AccountApiClient repo;
    public String firstKey;
    public String secondKey;
    public String currentKey;
    public ArrayList items;


    public ParseListContinuation(AccountApiClient accountApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.repo = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit, then re-enters syncImages with null for both leading arguments
        // and this object as the continuation.
        return this.repo.syncImages(null, null, this);
    }
}
