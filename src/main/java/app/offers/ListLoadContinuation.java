/*
 * Suspension state for AccountApiClient.loadDistinctOffers. timestamp and items keep its locals
 * between steps, and invokeSuspend stores the resumed value, flags label and re-enters
 * loadDistinctOffers with this continuation as its only argument.
 */
package app.offers;

import java.util.List;

import app.async.Continuation2;

public final class ListLoadContinuation extends Continuation2 {
   public long timestamp;
   public List items;
   public Object result;
   public int label;
   public final AccountApiClient viewModel;

   public ListLoadContinuation(AccountApiClient accountApiClient, Continuation2 continuation) {
      super(continuation);
      this.viewModel = accountApiClient;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.loadDistinctOffers(this);
   }
}
