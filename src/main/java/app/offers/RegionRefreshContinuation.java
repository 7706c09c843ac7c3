package app.offers;

import android.location.Location;

import app.renvavan.RegionRefreshWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

/**
 * Suspension frame for RegionRefreshWorker.doWork. It keeps the location, response JSON and
 * timestamp between suspension points.
 */
public final class RegionRefreshContinuation extends ContinuationImpl {
    public AccountApiClient session;
    public Location location;
    public JSONObject json;
    public Object result;
    public int label;
    public long timestamp;
    public final RegionRefreshWorker worker;

    public RegionRefreshContinuation(RegionRefreshWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells doWork that this frame is being resumed, not entered
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
