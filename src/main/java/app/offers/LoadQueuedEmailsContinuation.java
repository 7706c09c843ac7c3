/*
 * Saved state for ChatGptSession.loadQueuedEmails across a suspension. items keeps an ArrayList
 * between steps.
 */
package app.offers;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadQueuedEmailsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ChatGptSession session;
    public ArrayList items;


    public LoadQueuedEmailsContinuation(ChatGptSession chatGptSession, ContinuationImpl continuation) {
        super(continuation);
        this.session = chatGptSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit, then re-enters loadQueuedEmails with this object as its only
        // argument.
        return this.session.loadQueuedEmails(this);
    }
}
