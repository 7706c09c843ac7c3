/*
 * Keeps the locals of OfferScreens.refreshExpiry, among them a mutex, an ID set and a
 * DirectorySession, between suspensions, and re-enters that method when the coroutine resumes.
 */
package app.offers;

import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpiryContinuation extends ContinuationImpl {
    public GmailMessageFetcher fetcher;
    public SearchCenter center;
    public String firstString;
    public kotlinx.coroutines.sync.Mutex lock;
    public String secondString;
    public Set ids;
    public Object spilledObject;
    public DirectorySession session;
    public int firstInt;
    public int secondInt;
    public long spilledLong;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resuming
        label |= 0x80000000;
        // Null goes to each of the three other arguments, so the resumed call can take its state
        // only from this object's label, result and fields.
        return OfferScreens.refreshExpiry(null, null, null, this);
    }

    public ExpiryContinuation(Continuation completion) {
        super(completion);
    }
}
