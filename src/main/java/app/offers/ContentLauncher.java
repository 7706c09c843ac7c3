/*
 * Restart lambda for the coupon row. When the Compose runtime recomposes that scope, it calls
 * invoke with a Composer and change flags, and the captured view model, content value and onAction
 * callback are replayed into WalletScreens.showCouponRow.
 */
package app.offers;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ContentLauncher implements Function2 {
   public final AccountApiClient viewModel;
   public final int content;
   public final Function2 onAction;

   public ContentLauncher(AccountApiClient viewModel, int content, Function2 onAction, int changed) {
      this.viewModel = viewModel;
      this.content = content;
      this.onAction = onAction;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      Composer composer = (Composer) composerValue;
      int changed = ((Number) changedValue).intValue();

      // The flags passed on are computed from a fixed constant, not from changed.
      WalletScreens.showCouponRow(this.viewModel, this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(9));
      return Unit.INSTANCE;
   }
}
