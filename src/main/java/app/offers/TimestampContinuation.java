package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.time.Instant;

/**
 * Keeps timestamp and value across suspension of AccountApiClient.fetchPlannedTrips.
 */
public final class TimestampContinuation extends ContinuationImpl {
    public int label;
    public final AccountApiClient owner;
    public Instant timestamp;
    public Object value;
    public Object result;

    public TimestampContinuation(AccountApiClient client, ContinuationImpl continuation) {
        super(continuation);
        this.owner = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks that the suspend function is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPlannedTrips(this);
    }
}
