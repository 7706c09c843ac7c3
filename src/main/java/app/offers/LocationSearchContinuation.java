/*
 * Frame for WalletScreens.runDestinationSearch. It stores coordinates, region, selected ids, the
 * result holder and a mutex so the search can resume after each suspension point.
 */
package app.offers;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LocationSearchContinuation extends ContinuationImpl {
    public StoreResults target;
    public Object result;
    public double lat;
    public double lng;
    public String name;
    public String regionId;
    public int stepA;
    public int stepB;
    public int label;
    public Set ids;
    public AccountApiClient session;
    public SearchCenter region;
    public Mutex lock;

    public LocationSearchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The double parameter cannot be null, so 0.0d fills its slot when the call is re-entered
        // from this frame.
        return WalletScreens.runDestinationSearch(null, null, 0.0d, null, this);
    }
}
