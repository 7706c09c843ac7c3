/*
 * Suspension state for AccountRepository.loadOffers. name, key, text, the mutex owner and two
 * counters keep its locals across suspension, and invokeSuspend records the resumed value and
 * re-enters loadOffers with three null arguments and this continuation.
 */
package app.offers;

import app.async.Continuation2;
import sync.MutexOwner;

public final class ResolveContinuation extends Continuation2 {
   public String name;
   public String key;
   public String text;
   public MutexOwner cursor;
   public int index;
   public int count;
   public Object result;
   public int label;
   public final AccountRepository repository;

   public ResolveContinuation(AccountRepository repository, Continuation2 continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.repository.loadOffers(null, null, null, this);
   }
}
