package app.offers;

import android.location.Location;

import app.renvavan.RegionRefreshWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

/**
 * Suspension frame for RegionRefreshWorker.runRefresh. It keeps the location, response JSON and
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

    public RegionRefreshContinuation(RegionRefreshWorker regionRefreshWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = regionRefreshWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells runRefresh that this frame is being resumed, not entered
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
