package app.offers;

import com.google.android.gms.tasks.CancellationTokenSource;

import connectivity.ConnectivityChecker;

/**
 * Keeps state for ConnectivityChecker.requestLocation across a suspension. On resume it stores the
 * result and re-enters that method.
 */
public final class LocationRequestContinuation extends od.c_2 {
    public CancellationTokenSource cancellationSource;
    public Object result;
    public int resultFlags;
    public final ConnectivityChecker owner;

    public LocationRequestContinuation(ConnectivityChecker connectivityChecker, od.c_2 continuation) {
        super(continuation);
        this.owner = connectivityChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.requestLocation(this);
    }
}
