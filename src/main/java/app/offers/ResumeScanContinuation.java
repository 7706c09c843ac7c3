package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds connect's locals between suspensions: two flags, a continuation, a lock and an int.
 */
public final class ResumeScanContinuation extends ContinuationImpl {
    public boolean firstFlag;
    public boolean secondFlag;
    public od.j spilledContinuation;
    public kotlinx.coroutines.sync.Mutex lock;
    public int spilledInt;
    public Object result;
    public int label;
    public final ChatGptSession session;

    public ResumeScanContinuation(ChatGptSession session, ContinuationImpl completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resuming
        label |= 0x80000000;
        // Re-enters connect with false, false and null. It restores its state from this
        // object's label and result, not from those arguments.
        return session.connect(false, false, null, this);
    }
}
