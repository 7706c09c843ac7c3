/*
 * Resume frame for AccountApiClient.flushPendingMutations, holding a Mutex, two strings, a
 * JSONObject, a PendingMutation, seven untyped object slots and four ints across suspension
 * points.
 */
package app.offers;

import app.renvavan.PendingMutation;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutationContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public Mutex L$0;
    public String L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public JSONObject L$9;
    public PendingMutation L$10;
    public String L$11;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;

    public final AccountApiClient this$0;

    public MutationContinuation2(AccountApiClient accountApiClient, Continuation completion) {
        super(completion);
        this.this$0 = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the existing low bits of label.
        this.label |= Integer.MIN_VALUE;
        // flushPendingMutations takes only the continuation, so nothing else is passed on resume.
        return this.this$0.flushPendingMutations(this);
    }
}
