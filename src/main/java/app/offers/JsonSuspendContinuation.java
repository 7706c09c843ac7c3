/*
 * Saved state for AccountRepository.recordScan across a suspension. json keeps a JSONObject
 * between steps.
 */
package app.offers;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JsonSuspendContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AccountRepository repo;
    public JSONObject json;


    public JsonSuspendContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repo = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit, then re-enters recordScan with null as its first argument and
        // this object as the continuation.
        return this.repo.recordScan(null, this);
    }
}
