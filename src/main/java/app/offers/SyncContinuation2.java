package app.offers;

public final class SyncContinuation2 extends od.c_2 {
    public qe.a_2 L$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;

    public final AccountApiClient this$0;

    public SyncContinuation2(AccountApiClient accountApiClient, od.c_2 completion) {
        super(completion);
        this.this$0 = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the saved state bits below it; syncAll then receives this
        // same object back.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncAll(this);
    }
}
