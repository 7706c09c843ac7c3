/*
 * Suspension frame for WalletScreens.pruneInvalidBranches that keeps an Iterator, the key being
 * processed and the session alive across suspensions.
 */
package app.offers;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public String currentKey;
    public int label;
    public AccountApiClient session;

    public IteratorContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters pruneInvalidBranches with a null first argument and this frame.
        return WalletScreens.pruneInvalidBranches(null, this);
    }
}
