/*
 * Resume frame for AccountApiClient.getAuthToken: it keeps the client, saves the resumed result,
 * flags label and calls getAuthToken again.
 */
package app.offers;

public final class FetchCouponsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final AccountApiClient client;

    public FetchCouponsContinuation(AccountApiClient client, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // false is passed on every resume.
        return this.client.getAuthToken(false, this);
    }
}
