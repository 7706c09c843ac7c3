/*
 * Coroutine continuation for ConnectivityChecker.requestLocation. It keeps the
 * CancellationTokenSource across a suspension, so the resumed call sees the same source as before.
 * It resumes by passing itself back to requestLocation.
 */
package app.offers;

import com.google.android.gms.tasks.CancellationTokenSource;

import connectivity.ConnectivityChecker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationRequestContinuation extends ContinuationImpl {
    public CancellationTokenSource cancellationSource;
    public Object result;
    public int label;
    public final ConnectivityChecker owner;

    public LocationRequestContinuation(ConnectivityChecker connectivityChecker, Continuation continuation) {
        super(continuation);
        this.owner = connectivityChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestLocation(this);
    }
}
