/*
 * Resume frame for AccountApiClient.saveCoupon, with slots for a JSONObject, a Mutex and an int;
 * on resume it records the result, sets label's sign bit and calls saveCoupon on the owning
 * client.
 */
package app.offers;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ImportPayloadContinuation extends ContinuationImpl {
    public JSONObject L$0;
    public Mutex L$1;
    public int I$0;
    public Object result;
    public int label;

    public final AccountApiClient this$0;

    public ImportPayloadContinuation(AccountApiClient accountApiClient, Continuation completion) {
        super(completion);
        this.this$0 = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveCoupon(null, this);
    }
}
