/*
 * Coroutine continuation for the owning session's loadJwks with nothing saved beyond the label and
 * result. invokeSuspend calls loadJwks again with 0, null and itself to continue after a
 * suspension.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public final class TaskContinuation extends ContinuationImpl {
    public int label;
    public final ChatGptSession owner;
    public Object result;

    public TaskContinuation(ChatGptSession session, ContinuationImpl continuation) {
        super(continuation);
        this.owner = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks that the suspend function is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadJwks(0, null, this);
    }
}
