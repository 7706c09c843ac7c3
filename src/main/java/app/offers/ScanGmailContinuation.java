/*
 * Saved state for the static WalletScreens.scanGmail across a suspension. Its constructor takes
 * only the parent continuation. repo and the three MutableState fields start null and are
 * non-final, so they are set during the call.
 */
package app.offers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanGmailContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public AccountRepository repo;
    public androidx.compose.runtime.MutableState firstState;
    public androidx.compose.runtime.MutableState secondState;
    public androidx.compose.runtime.MutableState thirdState;


    public ScanGmailContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit, then passes null for all six leading arguments and this object.
        return WalletScreens.scanGmail(null, null, null, null, null, null, this);
    }
}
