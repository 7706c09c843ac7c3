/*
 * Suspension record for the static WalletScreens.removeLocalReminder, built directly on
 * ContinuationImpl. It keeps an AccountApiClient, a JSONObject, the resume result and a state
 * label, and re-enters the call with itself and two null arguments.
 */
package app.offers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionContinuation extends ContinuationImpl {
    public AccountApiClient savedClient;
    public JSONObject savedJson;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return WalletScreens.removeLocalReminder(null, null, this);
    }

    public SessionContinuation(Continuation continuation) {
        super(continuation);
    }
}
