/*
 * Coroutine continuation for the owning session's loadModels that saves a key, an index and a
 * GmailOfferParser item across suspensions. invokeSuspend records the result and calls loadModels
 * again with 0 and itself.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final ChatGptSession owner;
    public int index;
    public GmailOfferParser item;

    public StateContinuation(ChatGptSession session, ContinuationImpl continuation) {
        super(continuation);
        this.owner = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks that the suspend function is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadModels(0, this);
    }
}
