package app.offers;

import java.time.Instant;

/**
 * Keeps timestamp and value across suspension of AccountDeleter.fetchPlannedTrips.
 */
public final class TimestampContinuation extends od.c_2 {
    public int resultFlags;
    public final AccountApiClient owner;
    public Instant timestamp;
    public Object value;
    public Object result;

    public TimestampContinuation(AccountApiClient accountDeleter, od.c_2 continuation) {
        super(continuation);
        this.owner = accountDeleter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.fetchPlannedTrips(this);
    }
}
