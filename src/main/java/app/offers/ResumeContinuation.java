/*
 * Keeps the resume point and result for owner.e between suspensions, and re-enters owner.e with
 * this object when the coroutine resumes.
 */
package app.offers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ke.w_2 owner;

    public ResumeContinuation(ke.w_2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resuming
        label |= 0x80000000;
        // The first argument is null, so only this object carries state into the resumed call.
        return owner.e(null, this);
    }
}
