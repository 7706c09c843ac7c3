package app.offers;

/**
 * Keeps merchant across suspension of AccountRepository.loadMerchant. On resume it re-enters with
 * null.
 */
public final class MerchantContinuation extends od.c_2 {
    public String merchant;
    public Object result;
    public int resultFlags;
    public final AccountRepository owner;

    public MerchantContinuation(AccountRepository accountRepository, od.c_2 continuation) {
        super(continuation);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.loadMerchant(null, this);
    }
}
