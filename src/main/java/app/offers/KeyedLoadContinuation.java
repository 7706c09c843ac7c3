/*
 * Suspension state for AccountApiClient.storeCouponId. key, cursor and index keep its locals
 * between steps, and each resumption stores the delivered value in result, flags label and
 * re-enters storeCouponId with this continuation.
 */
package app.offers;

import app.async.Continuation2;
import sync.MutexOwner;

public final class KeyedLoadContinuation extends Continuation2 {
   public String key;
   public MutexOwner cursor;
   public int index;
   public Object result;
   public int label;
   public final AccountApiClient viewModel;

   public KeyedLoadContinuation(AccountApiClient accountApiClient, Continuation2 continuation) {
      super(continuation);
      this.viewModel = accountApiClient;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.storeCouponId(null, this);
   }
}
