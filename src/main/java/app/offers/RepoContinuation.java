package app.offers;

import app.async.GeofenceRegistrar;

public final class RepoContinuation extends od.c_2 {
    public Object L$0;
    public Object result;
    public int label;

    public final GeofenceRegistrar this$0;

    public RepoContinuation(GeofenceRegistrar geofenceRegistrar, od.c_2 completion) {
        super(completion);
        this.this$0 = geofenceRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes removeGeofences on the owning registrar, passing this object back with its one
        // saved slot.
        return this.this$0.removeGeofences(this);
    }
}
