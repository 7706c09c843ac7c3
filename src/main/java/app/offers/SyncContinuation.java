/*
 * Keeps the locals of OfferScreens.syncOffers (strings, a mutex, an ID set, a SearchCenter,
 * DiscoveredStores and two ints) between suspensions, and re-enters syncOffers when the coroutine
 * resumes.
 */
package app.offers;

import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public GmailMessageFetcher fetcher;
    public String firstString;
    public String secondString;
    public kotlinx.coroutines.sync.Mutex lock;
    public String thirdString;
    public Set ids;
    public SearchCenter center;
    public DiscoveredStores stores;
    public int firstInt;
    public int secondInt;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resuming
        label |= 0x80000000;
        // The three other arguments are null, so the state of the resumed call comes only from
        // this object.
        return OfferScreens.syncOffers(null, null, null, this);
    }

    public SyncContinuation(Continuation completion) {
        super(completion);
    }
}
