package app.offers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.async.GeofenceRegistrar;

public final class RepoContinuation extends ContinuationImpl {
    public Object saved;
    public Object result;
    public int label;

    public final GeofenceRegistrar registrar;

    public RepoContinuation(GeofenceRegistrar geofenceRegistrar, ContinuationImpl completion) {
        super(completion);
        this.registrar = geofenceRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes removeGeofences on the owning registrar, passing this object back with its one
        // saved slot.
        return this.registrar.removeGeofences(this);
    }
}
