package app.offers;

public final class RepoCallContinuation extends od.c_2 {
    public Object result;
    public int label;

    public final od.f_2 this$0;

    public RepoCallContinuation(od.f_2 owner, od.c_2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Hands this same object back to the owner's b call to resume it.
        return this.this$0.b(this);
    }
}
