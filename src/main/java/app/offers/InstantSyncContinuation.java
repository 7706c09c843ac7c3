/*
 * Keeps the locals of WalletScreens.scheduleReminder while that coroutine is suspended, so one
 * call can span several suspension points. These locals are the mutex, coupon, responses,
 * timestamp and retry counters.
 */
package app.offers;

import java.time.Instant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

import org.json.JSONObject;

public final class InstantSyncContinuation extends ContinuationImpl {
    public int attempt;
    public String id;
    public Object result;
    public int label;
    public Mutex lock;
    public Coupon payload;
    public JSONObject response;
    public AccountApiClient session;
    public Instant timestamp;
    public int retryCount;
    public JSONObject json;

    public InstantSyncContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling scheduleReminder again with this frame as the continuation and nulls
        // for the other three parameters.
        return WalletScreens.scheduleReminder(null, null, null, this);
    }
}
