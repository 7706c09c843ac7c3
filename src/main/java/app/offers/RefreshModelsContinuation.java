/*
 * Saved state for ChatGptSession.refreshModels across a suspension. index and mutex keep that
 * method's values between steps.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshModelsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ChatGptSession session;
    public int index;
    public kotlinx.coroutines.sync.Mutex mutex;


    public RefreshModelsContinuation(ChatGptSession session, ContinuationImpl continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit, then re-enters refreshModels with this object.
        return this.session.refreshModels(this);
    }
}
