/*
 * Saved state for ChatGptSession.countQueued across a suspension. index and mutex keep that
 * method's values between steps.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountQueuedContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ChatGptSession session;
    public int index;
    public kotlinx.coroutines.sync.Mutex mutex;


    public CountQueuedContinuation(ChatGptSession session, ContinuationImpl continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit marks this object as being resumed before countQueued is
        // re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return this.session.countQueued(this);
    }
}
