/*
 * Suspension record for GeofenceRegistrar.reloadGeofences. It keeps a long, an int, two lists, a
 * set, an ArrayList, the resume result and a state label across suspensions.
 */
package app.offers;

import app.async.Continuation2;
import app.async.GeofenceRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class RetryContinuation extends Continuation2 {
    public long savedLong;
    public int savedInt;
    public List savedList;
    public Set savedSet;
    public List savedOtherList;
    public ArrayList savedArrayList;
    public Object result;
    public int label;
    public final GeofenceRegistrar registrar;

    public RetryContinuation(GeofenceRegistrar registrar, Continuation2 continuation) {
        super(continuation);
        this.registrar = registrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // reloadGeofences takes only the continuation, so resuming passes nothing else; the saved
        // fields are the state kept between steps.
        return this.registrar.reloadGeofences(this);
    }
}
