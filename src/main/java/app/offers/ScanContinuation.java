/*
 * Keeps the locals of GmailMessageFetcher.fetchMessage (three strings, three objects, a JSON
 * object and an int) between suspensions, and calls fetchMessage again with this object on resume.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONObject;

public final class ScanContinuation extends ContinuationImpl {
    public String firstString;
    public String secondString;
    public String thirdString;
    public Object firstObject;
    public Object secondObject;
    public JSONObject json;
    public Object thirdObject;
    public int spilledInt;
    public Object result;
    public int label;
    public final GmailMessageFetcher fetcher;

    public ScanContinuation(GmailMessageFetcher fetcher, ContinuationImpl completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resuming
        label |= 0x80000000;
        // All three other arguments are null, so the resumed call relies on this object's label,
        // result and fields.
        return fetcher.fetchMessage(null, null, null, this);
    }
}
