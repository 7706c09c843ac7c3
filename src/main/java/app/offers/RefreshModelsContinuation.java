package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of refreshModels across suspension, including the mutex and the loop index.
 */
public final class RefreshModelsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ChatGptSession session;
    public int index;
    public qe.a_2 mutex;


    public RefreshModelsContinuation(ChatGptSession chatGptSession, ContinuationImpl continuation) {
        super(continuation);
        this.session = chatGptSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.session.refreshModels(this);
    }
}
