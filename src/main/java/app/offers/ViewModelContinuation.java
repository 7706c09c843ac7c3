/*
 * Suspension state for AccountApiClient.fetchBranches, with no saved locals. invokeSuspend stores
 * the resumed value in result, flags label and re-enters fetchBranches with this continuation,
 * returning whatever that call returns.
 */
package app.offers;

import app.async.Continuation2;

public final class ViewModelContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final AccountApiClient client;

   public ViewModelContinuation(AccountApiClient accountApiClient, Continuation2 continuation) {
      super(continuation);
      this.client = accountApiClient;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.client.fetchBranches(this);
   }
}
