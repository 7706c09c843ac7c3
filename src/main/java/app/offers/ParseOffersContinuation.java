package app.offers;

public final class ParseOffersContinuation extends od.c_2 {
    public AccountApiClient L$0;
    public String L$1;
    public String L$2;
    public qe.a_2 L$3;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;

    public ParseOffersContinuation(md.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Only this object carries state into the call; the other three arguments are null.
        return WalletScreens.parseOffers(null, null, null, this);
    }
}
