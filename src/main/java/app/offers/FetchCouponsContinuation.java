package app.offers;

public final class FetchCouponsContinuation extends od.c_2 {
    public Object result;
    public int label;

    public final AccountApiClient this$0;

    public FetchCouponsContinuation(AccountApiClient accountApiClient, od.c_2 completion) {
        super(completion);
        this.this$0 = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes getAuthToken always with false; that flag is not kept in this object.
        return this.this$0.getAuthToken(false, this);
    }
}
