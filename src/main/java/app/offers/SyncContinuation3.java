/*
 * Suspension state for the static WalletScreens.setData. invokeSuspend records the resumed value,
 * flags label and re-enters setData with three null arguments and this object.
 */
package app.offers;

import app.async.Continuation2;
import kotlin.coroutines.Continuation;

public final class SyncContinuation3 extends Continuation2 {
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return WalletScreens.setData(null, null, null, this);
   }

   public SyncContinuation3(Continuation continuation) {
      super(continuation);
   }
}
