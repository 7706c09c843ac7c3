/*
 * Saved state for AccountRepository.sendMessage across suspensions. Its fields keep that method's
 * values between steps: a mutex, JSON request and response objects, strings, counters, a timestamp
 * and a byte payload.
 */
package app.offers;

import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ProcessContinuation extends ContinuationImpl {

    public Mutex mutex;
    public int position;
    public long timestamp;
    public Object result;
    public int label;
    public final AccountRepository repo;
    public JSONObject json;
    public JSONObject request;
    public JSONObject response;
    public Object savedState;
    public int index;
    public String token;
    public String key;
    public String value;
    public String text;
    public String line;
    public String name;
    public String part;
    public int count;
    public byte[] payload;
    public Object first;
    public Object second;
    public Object snapshot;
    public Object cursor;
    public Object buffer;


    public ProcessContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repo = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // label gets its sign bit set first. sendMessage is then re-entered with null for both
        // leading arguments and this object as the continuation.
        return this.repo.sendMessage(null, null, this);
    }
}
