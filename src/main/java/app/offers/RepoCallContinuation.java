/*
 * Resume frame that saves the incoming result, sets the sign bit of label and calls b on its
 * od.f_2 owner, passing itself.
 */
package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final od.f_2 owner;

    public RepoCallContinuation(od.f_2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(this);
    }
}
