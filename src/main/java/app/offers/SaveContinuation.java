package app.offers;

public final class SaveContinuation extends od.c_2 {
    public AccountApiClient L$0;
    public Object L$1;
    public Object result;
    public int label;

    public SaveContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes loadReminders; only this object carries state, and the first argument is null.
        return WalletScreens.loadReminders(null, this);
    }
}
