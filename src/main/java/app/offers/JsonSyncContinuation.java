/*
 * Frame for WalletScreens.cancelReminder that holds its locals between suspensions: two Mutex
 * references, a JSONObject, a key and counters for index, count and retries.
 */
package app.offers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

import org.json.JSONObject;

public final class JsonSyncContinuation extends ContinuationImpl {
    public Object result;
    public AccountApiClient session;
    public int retries;
    public String key;
    public int index;
    public int label;
    public int count;
    public JSONObject json;
    public Mutex lock;
    public Mutex store;

    public JsonSyncContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes cancelReminder with nulls for both leading parameters and this frame as the
        // continuation.
        return WalletScreens.cancelReminder(null, null, this);
    }
}
