package app.offers;

public final class ReadCouponsContinuation extends od.c_2 {
    public AccountApiClient L$0;
    public androidx.compose.runtime.MutableState L$1;
    public androidx.compose.runtime.MutableState L$2;
    public androidx.compose.runtime.MutableState L$3;
    public Object result;
    public int label;

    public ReadCouponsContinuation(md.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Only this object is passed; its L$ slots are typed for the client and three states.
        return WalletScreens.searchStores(null, null, null, null, null, this);
    }
}
