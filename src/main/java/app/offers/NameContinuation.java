/*
 * Suspension record for ChatGptSession.removeQueued. It keeps a string, an AsyncLock, a session,
 * two ints, the resume result and a state label, and re-enters removeQueued with itself and a null
 * first argument.
 */
package app.offers;

import app.async.Continuation2;
import app.sync.AsyncLock;

public final class NameContinuation extends Continuation2 {
    public String savedString;
    public AsyncLock savedLock;
    public ChatGptSession savedSession;
    public int savedInt;
    public int savedOtherInt;
    public Object result;
    public int label;
    public final ChatGptSession session;

    public NameContinuation(ChatGptSession session, Continuation2 continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.session.removeQueued(null, this);
    }
}
