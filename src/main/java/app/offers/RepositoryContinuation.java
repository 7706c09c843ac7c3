/*
 * Suspension state for AccountRepository.collectResults. error and iterator keep its locals across
 * suspension, and invokeSuspend records the resumed value, flags label and calls collectResults
 * again with null and this continuation.
 */
package app.offers;

import java.util.Iterator;

import app.async.Continuation2;

public final class RepositoryContinuation extends Continuation2 {
   public Exception error;
   public Iterator iterator;
   public Object result;
   public int label;
   public final AccountRepository repository;

   public RepositoryContinuation(AccountRepository repository, Continuation2 continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.repository.collectResults(null, this);
   }
}
