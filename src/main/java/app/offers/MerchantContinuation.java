/*
 * Coroutine continuation for AccountRepository.loadMerchant that saves the merchant string across
 * a suspension. invokeSuspend stores the result and calls loadMerchant with null and itself to
 * continue from the saved label.
 */
package app.offers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MerchantContinuation extends ContinuationImpl {
    public String merchant;
    public Object result;
    public int label;
    public final AccountRepository owner;

    public MerchantContinuation(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks that the suspend function is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadMerchant(null, this);
    }
}
