package app.offers;

import app.async.Continuation2;

/**
 * Suspension state for fetchBranches. result holds the value delivered when the call resumes.
 */
public final class ViewModelContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final AccountApiClient viewModel;

   public ViewModelContinuation(AccountApiClient accountApiClient, Continuation2 continuation) {
      super(continuation);
      this.viewModel = accountApiClient;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.fetchBranches(this);
   }
}
