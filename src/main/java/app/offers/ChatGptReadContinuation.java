/*
 * Keeps the suspended state of WalletScreens.processReminders in typed slots (client, mutex, JSON
 * objects, a string, two maps, two ints); when resumed it stores the result and calls
 * processReminders again with itself.
 */
package app.offers;

import java.util.Map;

import org.json.JSONObject;

public final class ChatGptReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AccountApiClient L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public JSONObject L$2;
    public Object L$3;
    public JSONObject L$4;
    public String L$5;
    public Map L$6;
    public Map L$7;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;

    public ChatGptReadContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits intact.
        this.label |= Integer.MIN_VALUE;
        return WalletScreens.processReminders(null, this);
    }
}
