/*
 * Keeps the locals of GmailMessageFetcher.storeCoupon (a coupon, a JSON object, a mutex and two
 * indexes) between suspensions, and calls storeCoupon again with this object on resume.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseContinuation extends ContinuationImpl {
    public Coupon coupon;
    public JSONObject json;
    public Mutex lock;
    public int firstIndex;
    public int secondIndex;
    public Object result;
    public int label;
    public final GmailMessageFetcher fetcher;

    public ParseContinuation(GmailMessageFetcher fetcher, ContinuationImpl completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resuming
        label |= 0x80000000;
        // Both other arguments are null, so the resumed call depends on this object's label,
        // result and fields.
        return fetcher.storeCoupon(null, null, this);
    }
}
