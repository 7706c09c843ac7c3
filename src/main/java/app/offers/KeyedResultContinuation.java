/*
 * Suspension state for AccountRepository.resolveAccount, keeping one string local in key. On
 * resumption, invokeSuspend saves the incoming value in result, flags label and calls
 * resolveAccount again with a null argument and this object.
 */
package app.offers;

import app.async.Continuation2;

public final class KeyedResultContinuation extends Continuation2 {
   public String key;
   public Object result;
   public int label;
   public final AccountRepository repository;

   public KeyedResultContinuation(AccountRepository accountRepository, Continuation2 continuation) {
      super(continuation);
      this.repository = accountRepository;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.repository.resolveAccount(null, this);
   }
}
